/*
 * Detail form that forwards every argument unchanged to StatsGoalsSingleRequest, so it keeps only
 * what that constructor stores.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsSingleDetailRequest extends StatsGoalsSingleRequest {
	
	public StatsGoalsSingleDetailRequest(Integer opCode, Long entityId, StatsPeriodType periodType, 
			Long fromTime, Long toTime, StatsGoalsAggregators aggregators) {
		super(opCode, entityId, periodType, fromTime, toTime, aggregators);
	}
}
