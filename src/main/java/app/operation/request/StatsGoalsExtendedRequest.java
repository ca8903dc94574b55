package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

/**
 * Adds no fields; every argument goes unchanged to StatsGoalsOrderedRequest.
 */
public class StatsGoalsExtendedRequest extends StatsGoalsOrderedRequest {

	public StatsGoalsExtendedRequest(Integer opCode, Long entityId,
			Long secondaryId, StatsPeriodType periodType, Long fromDate,
			StatsGoalsAggregators aggregators, Long targetId) {
		super(opCode, entityId, secondaryId, periodType, fromDate, aggregators, targetId);
	}
}
