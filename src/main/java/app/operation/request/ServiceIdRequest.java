package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one store id, stored as given, null included.
 */
public class ServiceIdRequest extends OperationRequest {
	public Long storeId;
	
	public ServiceIdRequest(Integer opCode,  Long storeId) {
		super(opCode);
		this.storeId = storeId;
	}
}
