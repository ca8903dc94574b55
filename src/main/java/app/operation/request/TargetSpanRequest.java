/*
 * Stores an entity id, a period type, from/to times and a target type for one operation, with no
 * checks. Its fields and constructor mirror PeriodTargetRequest, so only the class distinguishes
 * the two.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;

public class TargetSpanRequest extends OperationRequest {
    public Long entityId;
    public StatsPeriodType periodType;
    public Long fromTime;
    public Long toTime;
    public StatsTargetType targetType;
    public TargetSpanRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime, StatsTargetType targetType) {
        super(operationId);
        this.entityId = entityId;
        this.periodType = periodType;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.targetType = targetType;
    }
}
