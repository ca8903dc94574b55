package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Request keyed by one contract id, stored as given, null included.
 */
public class ContractIdRequest extends OperationRequest {
	public Long contractId;
	public ContractIdRequest(Integer opCode,  Long contractId){
		super(opCode);
		this.contractId = contractId;
	}
}
