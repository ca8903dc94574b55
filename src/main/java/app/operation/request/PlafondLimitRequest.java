package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.PlafondRule;

public class PlafondLimitRequest extends OperationRequest {
	
	public Long entityId, renewalAmount, repositionInterval, repositionLimitDate, validityDays;
	public PlafondRule plafondRule;

	/**
	 * Same fields and mapping as PlafondRuleRequest: renewalAmount and repositionInterval fill the
	 * fields of the same names, and none of them is range-checked.
	 */
	public PlafondLimitRequest(Integer opCode, Long entityId, PlafondRule plafondRule, Long renewalAmount, Long repositionInterval, 
			Long repositionLimitDate, Long validityDays) {
		super(opCode);
		this.entityId = entityId;
		this.plafondRule = plafondRule;
		this.renewalAmount = renewalAmount;
		this.repositionInterval = repositionInterval;
		this.repositionLimitDate = repositionLimitDate;
		this.validityDays = validityDays;
	}
}
