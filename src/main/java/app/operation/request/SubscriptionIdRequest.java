package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one subscription id, stored as given, null included.
 */
public class SubscriptionIdRequest extends OperationRequest {
	public Long subscriptionId;
	
	public SubscriptionIdRequest(Integer opCode, Long subscriptionId){
		super(opCode);
		this.subscriptionId = subscriptionId;
	}
}
