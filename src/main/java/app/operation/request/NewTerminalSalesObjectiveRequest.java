package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class NewTerminalSalesObjectiveRequest extends StatsGoalsBaseRequest {
    /**
     * Like NewSellerSalesObjectiveRequest, aggregators is passed between fromTime and toTime.
     */
    public NewTerminalSalesObjectiveRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime,
            StatsGoalsAggregators aggregators, Long toTime) {
        super(operationId, entityId, periodType, fromTime, aggregators, toTime);
    }
}
