package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Pairs a store id with the new current plafond; neither one is checked.
 */
public class CustomerServiceRequest extends OperationRequest {
	public Long storeId, currentPlafond;
	
	public CustomerServiceRequest(Integer opCode, Long storeId, Long currentPlafond){
		super(opCode);
		this.storeId = storeId;
		this.currentPlafond = currentPlafond;
	}
}
