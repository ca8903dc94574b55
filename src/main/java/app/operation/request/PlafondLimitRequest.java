package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.PlafondRule;

public class PlafondLimitRequest extends OperationRequest {
	
	public Long customerId, startDate, endDate, limitAmount, usedAmount;
	public PlafondRule plafondRule;

	/**
	 * Same fields and mapping as PlafondRuleRequest: start and end fill startDate and endDate, and
	 * none of them is range-checked.
	 */
	public PlafondLimitRequest(Integer opCode, Long customerId, PlafondRule plafondRule, Long start, Long end, 
			Long limitAmount, Long usedAmount) {
		super(opCode);
		this.customerId = customerId;
		this.plafondRule = plafondRule;
		this.startDate = start;
		this.endDate = end;
		this.limitAmount = limitAmount;
		this.usedAmount = usedAmount;
	}
}
