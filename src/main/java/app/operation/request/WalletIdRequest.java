package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one wallet id, stored as given, null included.
 */
public class WalletIdRequest extends OperationRequest {
	public Long walletId;
	
	public WalletIdRequest(Integer opCode,  Long walletId){
		super(opCode);
		this.walletId = walletId;
	}
}
