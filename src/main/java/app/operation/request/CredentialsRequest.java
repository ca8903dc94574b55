/*
 * Carries a user name, password and code for a credentials operation.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class CredentialsRequest extends OperationRequest {
	
	public String userName, password, code;

	public CredentialsRequest(Integer opCode, String userName, String password, String cellId) {
		super(opCode);
		this.userName = userName;
		this.password = password;
		// The cellId argument is stored in the field named code.
		this.code = cellId;
	}
}
