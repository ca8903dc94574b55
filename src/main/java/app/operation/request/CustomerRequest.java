/*
 * Empty operation request whose only constructor passes a null operation id.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

@SuppressWarnings("serial")
public class CustomerRequest extends OperationRequest {
	
	protected CustomerRequest() {
		super(null);
	}

}
