/*
 * Hands the entity id, period type and time range to StatsPeriodReportRequest; it declares nothing
 * else.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodRequestC extends StatsPeriodReportRequest {
    public StatsPeriodRequestC(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId, entityId, periodType, fromTime, toTime);
    }
}
