package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class TransferRequestBase extends OperationRequest {
	public Long sourceAccountId, targetAccountId;
	public String transactionCode;
	
	public TransferRequestBase(Integer opCode) {
		super(opCode);
	}

	/**
	 * Both date getters return null here; BalanceTransferRequest overrides them with its own
	 * fields.
	 */
	public Long getFromDate() { return null;	}

	public Long getToDate() {	return null; }
}
