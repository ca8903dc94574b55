package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one seller id, stored as given, null included.
 */
public class PartnerIdRequest extends OperationRequest {
	public Long sellerId;
	
	public PartnerIdRequest(Integer opCode,  Long sellerId) {
		super(opCode);
		this.sellerId = sellerId;
	}
}
