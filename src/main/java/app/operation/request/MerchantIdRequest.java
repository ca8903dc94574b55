package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one merchant id, stored as given, null included.
 */
public class MerchantIdRequest extends OperationRequest {
	public Long merchantId;
	
	public MerchantIdRequest(Integer opCode, Long merchantId) {
		super(opCode);
		this.merchantId = merchantId;
	}
}
