package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsBaseRequest extends OperationRequest {
    public Long entityId;
    public StatsPeriodType periodType;
    public Long productId;
    public StatsGoalsAggregators aggregators;
    public Long objectiveValue;
    /**
     * Order is productId, aggregators, objectiveValue. A misplaced aggregators argument fails to
     * compile, but swapped productId and objectiveValue do not, since both are Long.
     */
    public StatsGoalsBaseRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long productId,
            StatsGoalsAggregators aggregators, Long objectiveValue) {
        super(operationId);
        this.entityId = entityId;
        this.periodType = periodType;
        this.productId = productId;
        this.aggregators = aggregators;
        this.objectiveValue = objectiveValue;
    }
}
