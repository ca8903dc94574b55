/*
 * Forwards its six constructor arguments unchanged to StatsGoalsSingleRequest; it declares no
 * fields or methods of its own.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsRequestB extends StatsGoalsSingleRequest {
    public StatsGoalsRequestB(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime,
            StatsGoalsAggregators aggregators) {
        super(operationId, entityId, periodType, fromTime, toTime, aggregators);
    }
}
