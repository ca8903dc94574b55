/*
 * Adds nothing to StatsGoalsBaseRequest. Each argument reaches the base constructor in the same
 * order, so the entity, period, product, aggregators and objective-value fields are all set there.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsRequestC extends StatsGoalsBaseRequest {
    /**
     * Inherits the base order, with aggregators between productId and objectiveValue.
     */
    public StatsGoalsRequestC(Integer operationId, Long entityId, StatsPeriodType periodType, Long productId,
            StatsGoalsAggregators aggregators, Long objectiveValue) {
        super(operationId, entityId, periodType, productId, aggregators, objectiveValue);
    }
}
