package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by a single account id, stored as given, null included.
 */
public class AccountIdRequest extends OperationRequest {
	public Long accountId;
	
	public AccountIdRequest(Integer opCode,  Long accountId) {
		super(opCode);
		this.accountId = accountId;
	}
}
