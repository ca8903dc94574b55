package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one agent id, stored as given, null included.
 */
public class SubscriptionIdRequest extends OperationRequest {
	public Long agentId;
	
	public SubscriptionIdRequest(Integer opCode, Long agentId){
		super(opCode);
		this.agentId = agentId;
	}
}
