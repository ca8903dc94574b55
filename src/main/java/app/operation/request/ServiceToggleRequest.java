package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ServiceToggleRequest extends OperationRequest {
	public Long sellerId, storeId;
	/**
	 * Boxed Boolean, so useStoreSalesLimitConfiguration may be null as well as true or false.
	 */
	public Boolean useStoreSalesLimitConfiguration;
	
	public ServiceToggleRequest(Integer opCode, Long sellerId,
			Long storeId,  Boolean useStoreSalesLimitConfiguration){
		super(opCode);
		this.sellerId = sellerId;
		this.storeId = storeId;
		this.useStoreSalesLimitConfiguration = useStoreSalesLimitConfiguration;
	}
}
