/*
 * Has no fields; the protected constructor passes null to the parent constructor.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class StatementRequest extends OperationRequest {
	protected StatementRequest() { super(null); }
}
