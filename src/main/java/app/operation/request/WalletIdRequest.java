package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one sub-agent id, stored as given, null included.
 */
public class WalletIdRequest extends OperationRequest {
	public Long subAgentId;
	
	public WalletIdRequest(Integer opCode,  Long subAgentId){
		super(opCode);
		this.subAgentId = subAgentId;
	}
}
