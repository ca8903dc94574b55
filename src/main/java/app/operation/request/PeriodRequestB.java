/*
 * Stores an entity id, a period type and a from/to time range unchanged. It is identical in fields
 * and constructor to PeriodRequest and PeriodRangeRequest.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class PeriodRequestB extends OperationRequest {
    public Long entityId;
    public StatsPeriodType periodType;
    public Long fromTime;
    public Long toTime;
    public PeriodRequestB(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId);
        this.entityId = entityId;
        this.periodType = periodType;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }
}
