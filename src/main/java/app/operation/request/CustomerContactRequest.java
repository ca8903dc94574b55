package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class CustomerContactRequest extends OperationRequest {
	public Long storeId;
	public String name, address, sapReference;
	
	/**
	 * The argument order is name, address, sapReference; swapping them still compiles because all
	 * three are Strings.
	 */
	public CustomerContactRequest(Integer opCode, Long storeId, String name,
			String address, String sapReference){
		super(opCode);
		this.storeId = storeId;
		this.name = name;
		this.address = address;
		this.sapReference = sapReference;
	}	
}
