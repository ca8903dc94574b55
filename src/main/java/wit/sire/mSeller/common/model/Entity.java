/*
 * Mutable model of an entity in the seller network that implements ISireEntity by forwarding to
 * its own getters. Most fields are public as well as having accessors, so callers can change them
 * without the setters. deleted starts false while blocked and topHierarchyEntity start null, and
 * the interface methods unbox the id and parent wrappers, so those must be set first.
 */
package wit.sire.mSeller.common.model;

import app.seller.report.AppContext;

import wit.sire.mManager.R;

public class Entity implements ISireEntity {

	public Long entityId;
	public String name;
	public String address;
	public boolean blackListed;
	public Boolean deleted = false;
	public String phoneNumber;
	public String pin;
	public String resetPin;
	public EntityTypes entityType;
	public AccountTypes accountType;
	private Boolean blocked;
	private Long topHierarchyEntity;

	@Override
	public String getSireEntityDisplayName() {
		// A null name falls back to the localized unknown-information string, which needs
		// AppContext.instance to be set up.
		return getName() == null ? AppContext.instance.getString(R.string.unknown_information) : getName();
	}

	public AccountTypes getAccountType() {
		return accountType;
	}

	public Integer getAccountTypeAsInt() {
		// Returns -1 as the marker for an unset account type.
		return accountType != null ? accountType.getCode() : -1;
	}

	public String getAddress() {
		return address;
	}

	public Boolean getBlocked() {
		return blocked;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public Long getEntityId() {
		return entityId;
	}

	public EntityTypes getEntityType() {
		return entityType;
	}

	public Integer getEntityTypeAsInt() {
		// Unlike the account type, a null entityType here throws NullPointerException.
		return entityType.getCode();
	}

	public String getName() {
		return name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPin() {
		return pin;
	}

	public String getResetPin() {
		return resetPin;
	}

	@Override
	public long getSireEntityId() {
		// Unboxes the Long id, so a null entityId throws NullPointerException instead of returning
		// a default.
		return getEntityId();
	}

	@Override
	public long getSireEntityParentId() {
		// The same unboxing rule applies: topHierarchyEntity must be set before this is called.
		return getTopHierarchyEntity();
	}

	@Override
	public int getSireEntityType() {
		// Returns the same code as getEntityTypeAsInt and throws in the same way when entityType
		// is null.
		return entityType.getCode();
	}

	public Long getTopHierarchyEntity() {
		return topHierarchyEntity;
	}

	public boolean isBlackListed() {
		return blackListed;
	}

	@Override
	public boolean isEntityBlacklisted() {
		return isBlackListed();
	}

	public void setAccountType(AccountTypes accountType) {
		this.accountType = accountType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBlackListed(boolean blackListed) {
		this.blackListed = blackListed;
	}

	public void setBlocked(Boolean blocked) {
		this.blocked = blocked;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public void setEntityType(EntityTypes entityType) {
		this.entityType = entityType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}


	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setResetPin(String resetPin) {
		this.resetPin = resetPin;
	}

	public void setTopHierarchyEntity(final Long topHierarchyEntity) {
		this.topHierarchyEntity = topHierarchyEntity;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();

		// Lists every field in declaration order, with null references printed as null.
		out.append("Entity [entityId=").append(entityId).append(", name=").append(name).append(", address=")
				.append(address).append(", blackListed=").append(blackListed).append(", deleted=").append(deleted)
				.append(", phoneNumber=").append(phoneNumber).append(", pin=").append(pin).append(", resetPin=")
				.append(resetPin).append(", entityType=").append(entityType).append(", accountType=")
				.append(accountType).append(", blocked=").append(blocked).append(", topHierarchyEntity=")
				.append(topHierarchyEntity).append("]");

		return out.toString();
	}



}
