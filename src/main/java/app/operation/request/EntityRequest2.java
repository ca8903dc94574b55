/*
 * Describes an entity by id, name, address, user name and EntityTypes value, copying each argument
 * as given.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;

public class EntityRequest2 extends OperationRequest {

	public Long entityId;
	public String name, address, userName;
	public EntityTypes entityType;
	
	/**
	 * name, address and userName are consecutive Strings, so a mistake in argument order compiles
	 * silently.
	 */
	public EntityRequest2(Integer opCode, Long entityId, String name,
			String address, String userName, EntityTypes entityType) {
		super(opCode);
		this.entityId = entityId;
		this.name = name;
		this.address = address;
		this.userName = userName;
		this.entityType = entityType;
	}
}
