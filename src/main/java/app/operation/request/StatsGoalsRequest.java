/*
 * Passes the entity id, period type, time range and aggregators straight to
 * StatsGoalsSingleRequest, and adds no fields or behaviour of its own.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsRequest extends StatsGoalsSingleRequest {
    public StatsGoalsRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime,
            StatsGoalsAggregators aggregators) {
        super(operationId, entityId, periodType, fromTime, toTime, aggregators);
    }
}
