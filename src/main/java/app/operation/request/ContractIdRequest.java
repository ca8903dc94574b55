package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one sub-agent id, stored as given, null included.
 */
public class ContractIdRequest extends OperationRequest {
	public Long subAgentId;
	public ContractIdRequest(Integer opCode,  Long subAgentId){
		super(opCode);
		this.subAgentId = subAgentId;
	}
}
