package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Pairs a customer id with a reference data type, both stored as given.
 */
public class NamedIdRequest extends OperationRequest {
	public Long customerId;
	public String referenceDataType;
	
	public NamedIdRequest(Integer opCode, Long customerId, String referenceDataType){
		super(opCode);
		this.customerId = customerId;
		this.referenceDataType = referenceDataType;
	}
}
