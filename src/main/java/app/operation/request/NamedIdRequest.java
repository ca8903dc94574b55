package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Pairs a customer id with a name, both stored as given.
 */
public class NamedIdRequest extends OperationRequest {
	public Long customerId;
	public String name;
	
	public NamedIdRequest(Integer opCode, Long customerId, String name){
		super(opCode);
		this.customerId = customerId;
		this.name = name;
	}
}
