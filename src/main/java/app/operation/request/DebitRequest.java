/*
 * Has no fields, and its protected constructor hands null to the parent.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class DebitRequest extends OperationRequest {
	protected DebitRequest() { super(null); }
}
