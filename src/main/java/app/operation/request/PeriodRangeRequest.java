/*
 * Holds an entity id, a period type and a from/to time range for one operation, stored without an
 * ordering check. Its fields and constructor match PeriodRequest and PeriodRequestB exactly.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class PeriodRangeRequest extends OperationRequest {
    public Long entityId;
    public StatsPeriodType periodType;
    public Long fromTime;
    public Long toTime;
    public PeriodRangeRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId);
        this.entityId = entityId;
        this.periodType = periodType;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }
}
