package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsBaseRequest extends OperationRequest {
    public Long entityId;
    public StatsPeriodType periodType;
    public Long fromTime;
    public StatsGoalsAggregators aggregators;
    public Long toTime;
    /**
     * Order is fromTime, aggregators, toTime. A misplaced aggregators argument fails to compile,
     * but swapped times do not, since both are Long.
     */
    public StatsGoalsBaseRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime,
            StatsGoalsAggregators aggregators, Long toTime) {
        super(operationId);
        this.entityId = entityId;
        this.periodType = periodType;
        this.fromTime = fromTime;
        this.aggregators = aggregators;
        this.toTime = toTime;
    }
}
