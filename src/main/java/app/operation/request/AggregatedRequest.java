/*
 * Bundles an entity id, a period type, a from/to time pair and a set of aggregators for one
 * operation. The constructor passes the operation id to the superclass and stores the rest as
 * given, with no check that fromTime comes before toTime.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class AggregatedRequest extends OperationRequest {
    public Long entityId;
    public StatsPeriodType periodType;
    /**
     * Both bounds are boxed Long, so either may be null.
     */
    public Long fromTime;
    public Long toTime;
    public StatsGoalsAggregators aggregators;
    /**
     * aggregators comes last here, whereas StatsGoalsBaseRequest takes it before objectiveValue,
     * though both hold the same field types.
     */
    public AggregatedRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime, StatsGoalsAggregators aggregators) {
        super(operationId);
        this.entityId = entityId;
        this.periodType = periodType;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.aggregators = aggregators;
    }
}
