/*
 * Pairs a customer id with name, description and code strings, all stored unchecked.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class CustomerTextRequest extends OperationRequest {
	public Long customerId;
	public String name, description, code;
	
	public CustomerTextRequest(Integer opCode, Long customerId, String name, String desc, String code){
		super(opCode);
		this.customerId = customerId;
		this.name = name;
		// The desc parameter fills description; name, desc and code are all Strings, so swapped
		// arguments still compile.
		this.description = desc;
		this.code = code;
	}
}
