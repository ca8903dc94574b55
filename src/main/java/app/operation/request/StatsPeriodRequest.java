/*
 * Forwards the entity id, period type and time range unchanged to StatsPeriodReportRequest, adding
 * no state.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodRequest extends StatsPeriodReportRequest {
    public StatsPeriodRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId, entityId, periodType, fromTime, toTime);
    }
}
