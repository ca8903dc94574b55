package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by a single store id, stored as given, null included.
 */
public class AccountIdRequest extends OperationRequest {
	public Long storeId;
	
	public AccountIdRequest(Integer opCode,  Long storeId) {
		super(opCode);
		this.storeId = storeId;
	}
}
