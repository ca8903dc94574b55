package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one service id, stored as given, null included.
 */
public class ServiceIdRequest extends OperationRequest {
	public Long serviceId;
	
	public ServiceIdRequest(Integer opCode,  Long serviceId) {
		super(opCode);
		this.serviceId = serviceId;
	}
}
