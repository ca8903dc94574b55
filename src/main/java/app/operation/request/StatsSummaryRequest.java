package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsSummaryRequest extends StatsGoalsOrderedRequest {
    /**
     * Argument order must match the superclass: pageSize before periodType, aggregators before
     * toTime.
     */
    public StatsSummaryRequest(Integer operationId, Long entityId, Long pageSize, StatsPeriodType periodType,
                               Long fromTime, StatsGoalsAggregators aggregators, Long toTime) {
        super(operationId, entityId, pageSize, periodType, fromTime, aggregators, toTime);
    }
}
