package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class CustomerContactRequest extends OperationRequest {
	public Long customerId;
	public String firstName, lastName, email;
	
	/**
	 * The argument order is firstName, lastName, email; swapping them still compiles because all
	 * three are Strings.
	 */
	public CustomerContactRequest(Integer opCode, Long customerId, String firstName,
			String lastName, String email){
		super(opCode);
		this.customerId = customerId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
	}	
}
