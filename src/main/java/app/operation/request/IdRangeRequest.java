package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Base for the account, card and terminal requests; entityId and objectiveId are stored unchecked.
 */
public class IdRangeRequest extends OperationRequest {
	public Long entityId, objectiveId;
	
	public IdRangeRequest(Integer opCode, Long entityId, Long objectiveId) {
		super(opCode);
		this.entityId = entityId;
		this.objectiveId = objectiveId;
	}
}
