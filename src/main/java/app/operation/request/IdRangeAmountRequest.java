/*
 * Holds a from/to id pair and an amount, with no ordering or sign check on any of them.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class IdRangeAmountRequest extends OperationRequest {
	public Long fromId, toId, amount;
	
	public IdRangeAmountRequest(Integer opCode,
			Long fromId, Long toId, Long amount) {
		super(opCode);
		this.fromId = fromId;
		this.toId = toId;
		this.amount = amount;
	}
}
