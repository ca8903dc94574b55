package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ServiceToggleRequest extends OperationRequest {
	public Long customerId, serviceId;
	/**
	 * Boxed Boolean, so enabled may be null as well as true or false.
	 */
	public Boolean enabled;
	
	public ServiceToggleRequest(Integer opCode, Long customerId,
			Long serviceId,  Boolean enabled){
		super(opCode);
		this.customerId = customerId;
		this.serviceId = serviceId;
		this.enabled = enabled;
	}
}
