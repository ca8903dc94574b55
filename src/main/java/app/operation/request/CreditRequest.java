/*
 * Has no fields; its protected constructor gives the parent null.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class CreditRequest extends OperationRequest {
	protected CreditRequest() { super(null); }
}
