/*
 * Stores an entity id, a period type and a from/to range as given. It has the same shape as
 * PeriodRangeRequest and PeriodRequestB, so only the class tells them apart.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class PeriodRequest extends OperationRequest {
    public Long entityId;
    public StatsPeriodType periodType;
    public Long fromTime;
    public Long toTime;
    public PeriodRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId);
        this.entityId = entityId;
        this.periodType = periodType;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }
}
