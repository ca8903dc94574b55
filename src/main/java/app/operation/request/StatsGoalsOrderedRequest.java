package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsOrderedRequest  extends OperationRequest {
	
	/**
	 * Holds fromDate but no toDate; StatsGoalsExtendedRequest inherits these fields unchanged.
	 */
	public Long entityId, secondaryId, fromDate;
	public StatsPeriodType periodType;
	public StatsGoalsAggregators aggregators;
	public Long targetId;
	
	/**
	 * secondaryId comes right after entityId, before periodType, and both are Longs, so a swap
	 * still compiles.
	 */
	public StatsGoalsOrderedRequest(Integer opCode, Long entityId, Long secondaryId, 
			StatsPeriodType periodType, Long fromDate, StatsGoalsAggregators aggregators, Long targetId) {
		super(opCode);
		this.entityId = entityId;
		this.secondaryId = secondaryId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.aggregators = aggregators;
		this.targetId = targetId;
	}
}
