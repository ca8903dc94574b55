package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class NewSellerSalesObjectiveRequest extends StatsGoalsBaseRequest {
    /**
     * Inherits the base order, with aggregators between fromTime and toTime.
     */
    public NewSellerSalesObjectiveRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime,
            StatsGoalsAggregators aggregators, Long toTime) {
        super(operationId, entityId, periodType, fromTime, aggregators, toTime);
    }
}
