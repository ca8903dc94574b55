package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class GetNotificationRequest extends OperationRequest {
	public Long value;
	
	/**
	 * The primitive long parameter keeps value non-null; passing a null Long throws
	 * NullPointerException.
	 */
	public GetNotificationRequest(Integer opCode, long value) {
		super(opCode);
		this.value = value;
	}
}
