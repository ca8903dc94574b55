package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class DurationRequest extends OperationRequest {
	public Long durationValue;
	
	/**
	 * The primitive long parameter keeps durationValue non-null; passing a null Long throws
	 * NullPointerException.
	 */
	public DurationRequest(Integer opCode, long durationValue) {
		super(opCode);
		this.durationValue = durationValue;
	}
}
