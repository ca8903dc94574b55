package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Base for the account, card and terminal ranges; no order between fromId and toId is enforced.
 */
public class IdRangeRequest extends OperationRequest {
	public Long fromId, toId;
	
	public IdRangeRequest(Integer opCode, Long fromId, Long toId) {
		super(opCode);
		this.fromId = fromId;
		this.toId = toId;
	}
}
