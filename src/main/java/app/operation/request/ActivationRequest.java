/*
 * Request with no fields; its protected constructor passes null to the parent.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ActivationRequest extends OperationRequest {
	protected ActivationRequest() {	super(null); }
}
