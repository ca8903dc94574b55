package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsOrderedRequest  extends OperationRequest {
	
	/**
	 * Holds productId and no dates; StatsGoalsExtendedRequest inherits these fields unchanged.
	 */
	public Long entityId, objectiveId, productId;
	public StatsPeriodType periodType;
	public StatsGoalsAggregators aggregators;
	public Long objectiveValue;
	
	/**
	 * objectiveId comes right after entityId, before periodType, and both are Longs, so a swap
	 * still compiles.
	 */
	public StatsGoalsOrderedRequest(Integer opCode, Long entityId, Long objectiveId, 
			StatsPeriodType periodType, Long productId, StatsGoalsAggregators aggregators, Long objectiveValue) {
		super(opCode);
		this.entityId = entityId;
		this.objectiveId = objectiveId;
		this.periodType = periodType;
		this.productId = productId;
		this.aggregators = aggregators;
		this.objectiveValue = objectiveValue;
	}
}
