package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.PlafondRule;

public class PlafondRuleRequest extends OperationRequest {
	
	public Long entityId, renewalAmount, repositionInterval, repositionLimitDate, validityDays;
	public PlafondRule plafondRule;

	/**
	 * The renewalAmount and repositionInterval arguments fill the fields of the same names. All
	 * values are stored as given, with no range or ordering checks.
	 */
	public PlafondRuleRequest(Integer opCode, Long entityId, PlafondRule plafondRule, Long renewalAmount, Long repositionInterval, 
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
