/*
 * Declares no state of its own. Its arguments go in unchanged order to StatsGoalsBaseRequest,
 * which stores the entity, period, product, aggregators and objective value.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsRequestD extends StatsGoalsBaseRequest {
    /**
     * Like StatsGoalsRequestC, aggregators is passed between productId and objectiveValue.
     */
    public StatsGoalsRequestD(Integer operationId, Long entityId, StatsPeriodType periodType, Long productId,
            StatsGoalsAggregators aggregators, Long objectiveValue) {
        super(operationId, entityId, periodType, productId, aggregators, objectiveValue);
    }
}
