/*
 * Models a seller as an Entity with links to a store and an agent, login names, sales-limit flags
 * and the plafond settings required by PlafondEntityInterface. The plafond expiry date and
 * validityInDays are kept in step: each setter recomputes the other from DesHelper's current time,
 * writing the field directly, so neither setter calls the other. needsUpdate compares this seller
 * with another and returns true at the first difference it finds. toString masks the pin.
 */
package wit.sire.mSeller.common.model;

import app.util.DesHelper;

import app.common.Helpers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Seller extends Entity implements PlafondEntityInterface {

	private Long agentId;
	private Boolean blockOnSalesLimit;
	private String cellId;
	private Date lastActivityDate;
	private Date lastOperationDate;
	private Long plafondCurrentPlafond;
	private Date plafondExpireDate;
	private Boolean plafondRenewable;
	private Long plafondRenewalAmmount;
	private Date plafondRenewalEndDate;
	private Long plafondRenewalIntervalDays;
	private Date plafondRenewalLastUpdate;
	private Date plafondRenewalStartDate;
	private PlafondRule plafondRule;
	private Long plafondTotalSpent;
	private Long salesLimit;
	private Long storeId;
	private Long validityInDays;
	/**
	 * Left as null until set, since no code here assigns a default.
	 */
	private Integer supervisorProfile;
	private String tecUsername;
	private String username;
	/**
	 * A primitive, so a new Seller is not allowed to sell until this is set to true.
	 */
	private boolean allowedToSell;

	public Long getAgentId() {
		return this.agentId;
	}
	
	public Boolean getBlockOnSalesLimit() {
		return this.blockOnSalesLimit;
	}
	
	public String getCellId() {
		return this.cellId;
	}

	public Date getLastActivityDate() {
		return this.lastActivityDate;
	}
	
	public Date getLastOperationDate() {
		return this.lastOperationDate;
	}

	@Override
	public Long getPlafondCurrentPlafond() {
		return this.plafondCurrentPlafond;
	}

	@Override
	public Date getPlafondExpireDate() {
		return this.plafondExpireDate;
	}

	@Override
	public Boolean getPlafondRenewable() {
		return this.plafondRenewable;
	}

	@Override
	public Long getPlafondRenewalAmmount() {
		return this.plafondRenewalAmmount;
	}

	@Override
	public Date getPlafondRenewalEndDate() {
		return this.plafondRenewalEndDate;
	}

	@Override
	public Long getPlafondRenewalIntervalDays() {
		return this.plafondRenewalIntervalDays;
	}

	@Override
	public Date getPlafondRenewalLastUpdate() {
		return this.plafondRenewalLastUpdate;
	}

	@Override
	public Date getPlafondRenewalStartDate() {
		return this.plafondRenewalStartDate;
	}

	@Override
	public PlafondRule getPlafondRule() {
		return this.plafondRule;
	}

	@Override
	public Long getPlafondTotalSpent() {
		return this.plafondTotalSpent;
	}
	
	public Long getSalesLimit() {
		return salesLimit;
	}

	/**
	 * The parent entity is the store. Unboxing the Long throws NullPointerException when storeId
	 * is null.
	 */
	@Override
	public long getSireEntityParentId() {
		return this.getStoreId();
	}

	public Long getStoreId() {
		return this.storeId;
	}

	public final Integer getSupervisorProfile() {
		return supervisorProfile;
	}

	public final String getTecUsername() {
		return tecUsername;
	}

	public String getUsername() {
		return this.username;
	}

	@Override
	public Long getValidityInDays() {
		return this.validityInDays;
	}

	public final boolean isAllowedToSell() {
		return allowedToSell;
	}

	/**
	 * Decided only by the inherited entity type and not by supervisorProfile.
	 */
	public boolean isSupervisor() {
		return getEntityType() == EntityTypes.SUPERVISOR_SELLER;
	}
	
	/**
	 * Checks, in this order, the deleted flag, blacklisting, name, entity type, username (only for
	 * supervisor sellers), store id and agent id, and returns true at the first difference. A null
	 * rhs returns false.
	 */
	public boolean needsUpdate(Seller rhs) {

		if (rhs == null) {
			return false;
		}

		// Calls equals on this seller's deleted value, so that value must not be null.
		if (!getDeleted().equals(rhs.getDeleted())) {
			return true;
		}

		if (isBlackListed() != rhs.isBlackListed()) {
			return true;
		}

		// Two null names count as equal; a null name against a non-null one counts as a change.
		if (getName() != null) {
			if ((!getName().equals(rhs.getName()))) {
				return true;
			}
		} else {
			if (rhs.getName() != null) {
				return true;
			}
		}
		
		if (getEntityType() != rhs.getEntityType()) {
			return true;
		}

		// Usernames are compared only when this seller is a supervisor seller; for other types a
		// username change alone does not count.
		if (getEntityType() == EntityTypes.SUPERVISOR_SELLER) {
			if (getUsername() != null) {
				if (!getUsername().equals(rhs.getUsername()))
					return true;
			} else {
				if (rhs.getUsername() != null)
					return true;
			}
		}

		if ((getStoreId() == null && rhs.getStoreId() != null)
				|| (getStoreId() != null && rhs.getStoreId() == null)) {
			return true;
		}
		// When both store ids are null the method returns false here, so agent ids are compared
		// only when both sellers have the same non-null store id.
		if (getStoreId() == null && rhs.getStoreId() == null) {
			return false;
		}
		if (!getStoreId().equals(rhs.getStoreId())) {
			return true;
		}

		if ((getAgentId() == null && rhs.getAgentId() != null)
				|| (getAgentId() != null && rhs.getAgentId() == null)) {
			return true;
		}
		// When both agent ids are null, the result is false.
		if (getAgentId() == null && rhs.getAgentId() == null) {
			return false;
		}
		if (!getAgentId().equals(rhs.getAgentId())) {
			return true;
		}
		
		return false;
	}

	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}
	
	public final void setAllowedToSell(boolean allowedToSell) {
		this.allowedToSell = allowedToSell;
	}

	public void setBlockOnSalesLimit(Boolean blockOnSalesLimit) {
		this.blockOnSalesLimit = blockOnSalesLimit;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public void setLastActivityDate(Date lastActivityDate) {
		this.lastActivityDate = lastActivityDate;
	}
	
	public void setLastOperationDate(Date lastOperationDate) {
		this.lastOperationDate = lastOperationDate;
	}

	@Override
	public void setPlafondCurrentPlafond(Long plafondCurrentPlafond) {
		this.plafondCurrentPlafond = plafondCurrentPlafond;
	}

	@Override
	public void setPlafondExpireDate(Date plafondExpireDate) {

		// The date is stored first; validityInDays is then derived from it rather than set by the
		// caller.
		this.plafondExpireDate = plafondExpireDate;

		if (plafondExpireDate != null) {
			// Milliseconds left until expiry, divided by 8.64E07 (the number of milliseconds in a
			// day) and rounded up. An expiry 36 hours away gives 1.5, which becomes 2 days.
			long difference = plafondExpireDate.getTime() - DesHelper.currentCalendar().getTimeInMillis();
			/** get days, rounded up towards the expiry date */
			this.validityInDays = Double.valueOf(Math.ceil(((double) difference / 8.64E07))).longValue();

			// An expiry in the past gives a negative count, which is clamped to 0.
			if (this.validityInDays < 0) {
				this.validityInDays = 0L;
			}
		} else {
			// With no expiry date the validity is 0 days.
			this.validityInDays = 0L;
		}
	}

	@Override
	public void setPlafondRenewable(Boolean plafondRenewable) {
		this.plafondRenewable = plafondRenewable;
	}

	@Override
	public void setPlafondRenewalAmmount(Long plafondRenewalAmmount) {
		this.plafondRenewalAmmount = plafondRenewalAmmount;
	}

	@Override
	public void setPlafondRenewalEndDate(Date plafondRenewalEndDate) {
		this.plafondRenewalEndDate = plafondRenewalEndDate;
	}

	@Override
	public void setPlafondRenewalIntervalDays(Long plafondRenewalIntervalDays) {
		this.plafondRenewalIntervalDays = plafondRenewalIntervalDays;
	}

	@Override
	public void setPlafondRenewalLastUpdate(Date plafondRenewalLastUpdate) {
		this.plafondRenewalLastUpdate = plafondRenewalLastUpdate;
	}

	@Override
	public void setPlafondRenewalStartDate(Date plafondRenewalStartDate) {
		this.plafondRenewalStartDate = plafondRenewalStartDate;
	}

	@Override
	public void setPlafondRule(PlafondRule plafondRule) {
		this.plafondRule = plafondRule;
	}

	@Override
	public void setPlafondTotalSpent(Long plafondTotalSpent) {
		this.plafondTotalSpent = plafondTotalSpent;
	}
	
	public void setSalesLimit(Long salesLimit) {
		this.salesLimit = salesLimit;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public final void setSupervisorProfile(Integer supervisorProfile) {
		this.supervisorProfile = supervisorProfile;
	}

	public final void setTecUsername(String tecUsername) {
		this.tecUsername = tecUsername;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public void setValidityInDays(Long validityInDays) {

		// The given value is stored as it is, even when it is null or negative, while the expiry
		// date is derived from it.
		this.validityInDays = validityInDays;

		// A positive count sets the expiry to now plus count * 86400000 ms, so 30 days places it
		// 2,592,000,000 ms ahead. Zero, negative or null clears the expiry date.
		if (validityInDays != null && validityInDays > 0) {
			Long now = DesHelper.currentCalendar().getTimeInMillis();
			Long end = validityInDays * 86400000L + now;
			this.plafondExpireDate = new Date(end);
		} else {
			this.plafondExpireDate = null;
		}
	}

	@Override
	public String toString() {
		// Builds a one-line dump of the fields, including inherited ones, and prints **** in place
		// of the pin.
		return Helpers.startBuilder("Seller [entityId=").append(this.entityId)
				.append(", agentId=").append(this.agentId)
				.append(", storeId=").append(this.storeId)
				.append(", username=").append(this.username)
				.append(", plafondCurrentPlafond=").append(this.plafondCurrentPlafond)
				.append(", plafondTotalSpent=").append(this.plafondTotalSpent)
				.append(", plafondExpireDate=").append(this.plafondExpireDate)
				.append(", validityInDays=").append(this.validityInDays)
				.append(", plafondRenewalIntervalDays=").append(this.plafondRenewalIntervalDays)
				.append(", plafondRenewalEndDate=").append(this.plafondRenewalEndDate)
				.append(", plafondRenewalStartDate=").append(this.plafondRenewalStartDate)
				.append(", plafondRenewalAmmount=").append(this.plafondRenewalAmmount)
				.append(", plafondRenewable=").append(this.plafondRenewable)
				.append(", plafondRenewalLastUpdate=").append(this.plafondRenewalLastUpdate)
				.append(", plafondRule=").append(this.plafondRule)
				.append(", allowedToSell=").append(this.allowedToSell)
				.append(", name=").append(this.name)
				.append(", address=").append(this.address)
				.append(", blackListed=").append(this.blackListed)
				.append(", deleted=").append(this.deleted)
				.append(", phoneNumber=").append(this.phoneNumber)
				.append(", pin=").append("****")
				.append(", resetPin=").append(this.resetPin)
				.append(", entityType=").append(this.entityType)
				.append(", accountType=").append(this.accountType)
				.append(", salesLimit=").append(this.salesLimit)
				.append(", blockOnSalesLimit=").append(this.blockOnSalesLimit)
				.append("]").toString();
	}
}
