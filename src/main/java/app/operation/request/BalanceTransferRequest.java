package app.operation.request;

import app.common.Helpers;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.TransactionType;

public class BalanceTransferRequest extends TransferRequestBase {
	public Long sourceAmount, targetAmount;

	public BalanceTransferRequest(Integer opCode, Long accountId, 
			EntityTypes type, Long sourceAmount, Long targetAmount) {
		super(opCode);
		// transactionCode is always built from the BALANCE_TRANSFER type id, whatever opCode is.
		transactionCode = Helpers.newBuilder("").append(TransactionType.BALANCE_TRANSFER.getId()).toString();
		this.sourceAmount = sourceAmount;
		this.targetAmount = targetAmount;
		// the entity type selects which side of the transfer the account is on
		switch(type){
		case AGENT:
			sourceAccountId = accountId;
			break;
		case SUB_AGENT:
			targetAccountId = accountId;
			break;
		// Any other entity type leaves both sourceAccountId and targetAccountId null.
		default:
			break;
		}
		
	}
	
	@Override
	public Long getSourceAmount() { return sourceAmount; }
	
	@Override
	public Long getTargetAmount() { return targetAmount; }
}
