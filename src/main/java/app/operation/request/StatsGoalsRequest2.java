/*
 * Goals statistics query over one entity, a period type and a date range, with aggregators. Each
 * field is a plain copy of its constructor argument.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

/**
 * Goals statistics with both fromDate and toDate plus aggregators; StatsGoalsOrderedRequest keeps
 * no dates.
 */
public class StatsGoalsRequest2 extends OperationRequest {
	public Long entityId, fromDate, toDate;
	public StatsPeriodType periodType;
	public StatsGoalsAggregators aggregators;
		
	
	/**
	 * periodType comes before the two dates here, unlike the field order. fromDate and toDate are
	 * both Longs and are never compared.
	 */
	public StatsGoalsRequest2(Integer opCode, Long entityId,
			StatsPeriodType periodType, Long fromDate, Long toDate, StatsGoalsAggregators aggregators) {
		super(opCode);
		this.entityId = entityId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.aggregators = aggregators;
	}
}
