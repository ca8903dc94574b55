package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsAggregateRequest extends StatsGoalsBaseRequest {
	/**
	 * Passes every argument unchanged to StatsGoalsBaseRequest; it takes productId and
	 * objectiveValue, and no dates.
	 */
	public StatsGoalsAggregateRequest(Integer opCode, Long entityId,
			StatsPeriodType periodType, Long productId, StatsGoalsAggregators aggregators, Long objectiveValue) {
		super(opCode, entityId, periodType, productId, aggregators, objectiveValue);
	}
}
