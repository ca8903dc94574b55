package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Pairs a customer id with a service id; neither one is checked.
 */
public class CustomerServiceRequest extends OperationRequest {
	public Long customerId, serviceId;
	
	public CustomerServiceRequest(Integer opCode, Long customerId, Long serviceId){
		super(opCode);
		this.customerId = customerId;
		this.serviceId = serviceId;
	}
}
