/*
 * A StatsGoalsOrderedRequest subclass that only forwards its seven constructor arguments,
 * including an objective id that StatsGoalsBaseRequest lacks. It declares no fields or methods of
 * its own.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsSummaryRequest extends StatsGoalsOrderedRequest {
    /**
     * Argument order must match the superclass: objectiveId before periodType, aggregators before
     * objectiveValue.
     */
    public StatsSummaryRequest(Integer operationId, Long entityId, Long objectiveId, StatsPeriodType periodType,
                               Long productId, StatsGoalsAggregators aggregators, Long objectiveValue) {
        super(operationId, entityId, objectiveId, periodType, productId, aggregators, objectiveValue);
    }
}
