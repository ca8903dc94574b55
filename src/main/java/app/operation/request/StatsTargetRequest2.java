/*
 * Target statistics query holding an entity, a period type, a date range and a StatsTargetType,
 * each field a direct copy of its argument.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;

public class StatsTargetRequest2 extends OperationRequest {
	public Long entityId, fromDate, toDate;
	public StatsPeriodType periodType;
	public StatsTargetType targetType;

	/**
	 * targetType comes last, after both dates, and a null value is accepted.
	 */
	public StatsTargetRequest2(Integer opCode, Long entityId,
			StatsPeriodType periodType, Long fromDate, Long toDate, StatsTargetType targetType) {
		super(opCode);
		this.entityId = entityId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.targetType = targetType;
	}	
}
