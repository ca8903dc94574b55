package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsAggregateRequest extends StatsGoalsBaseRequest {
	/**
	 * Passes every argument unchanged to StatsGoalsBaseRequest; it takes only fromDate, with no
	 * toDate.
	 */
	public StatsGoalsAggregateRequest(Integer opCode, Long entityId,
			StatsPeriodType periodType, Long fromDate, StatsGoalsAggregators aggregators, Long targetId) {
		super(opCode, entityId, periodType, fromDate, aggregators, targetId);
	}
}
