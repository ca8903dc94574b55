package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class TransferRequestBase extends OperationRequest {
	public Long sourceAccountId, targetAccountId;
	public String transactionCode;
	
	public TransferRequestBase(Integer opCode) {
		super(opCode);
	}

	/**
	 * Both amount getters return null here; BalanceTransferRequest overrides them with its own
	 * fields.
	 */
	public Long getSourceAmount() { return null;	}

	public Long getTargetAmount() {	return null; }
}
