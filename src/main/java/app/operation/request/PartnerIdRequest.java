package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one partner id, stored as given, null included.
 */
public class PartnerIdRequest extends OperationRequest {
	public Long partnerId;
	
	public PartnerIdRequest(Integer opCode,  Long partnerId) {
		super(opCode);
		this.partnerId = partnerId;
	}
}
