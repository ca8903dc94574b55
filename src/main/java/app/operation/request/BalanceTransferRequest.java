/*
 * Builds a balance-transfer request. The transaction code is the BALANCE_TRANSFER type id turned
 * into a string. The date range is kept as given, and the account id goes to the source or target
 * side depending on the entity type.
 */
package app.operation.request;

import app.common.Helpers;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.TransactionType;

public class BalanceTransferRequest extends TransferRequestBase {
	public Long fromDate, toDate;

	public BalanceTransferRequest(Integer opCode, Long accountId, 
			EntityTypes type, Long fromDate, Long toDate) {
		super(opCode);
		// Appending the id to an empty builder turns the type id into its string form.
		transactionCode = Helpers.newBuilder("").append(TransactionType.BALANCE_TRANSFER.getId()).toString();
		this.fromDate = fromDate;
		this.toDate = toDate;
		// the entity type selects which side of the transfer the account is on
		switch(type){
		case AGENT:
			sourceAccountId = accountId;
			break;
		case SUB_AGENT:
			targetAccountId = accountId;
			break;
		// Any other entity type leaves both account ids null. A null type throws
		// NullPointerException at the switch.
		default:
			break;
		}
		
	}
	
	/**
	 * Both getters return the stored dates instead of the base class's null.
	 */
	@Override
	public Long getFromDate() { return fromDate; }
	
	@Override
	public Long getToDate() { return toDate; }
}
