package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ValueRequest2 extends OperationRequest {
	public Long notificationId;
	
	/**
	 * The primitive long parameter keeps notificationId non-null; passing a null Long throws
	 * NullPointerException.
	 */
	public ValueRequest2(Integer opCode, long notificationId) {
		super(opCode);
		this.notificationId = notificationId;
	}
}
