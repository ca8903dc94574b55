package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.PlafondRule;

public class PlafondRuleRequest extends OperationRequest {
	
	public Long customerId, startDate, endDate, limitAmount, usedAmount;
	public PlafondRule plafondRule;

	/**
	 * The start and end arguments fill startDate and endDate. All values are stored as given, with
	 * no range or ordering checks.
	 */
	public PlafondRuleRequest(Integer opCode, Long customerId, PlafondRule plafondRule, Long start, Long end, 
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
