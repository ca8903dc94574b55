/*
 * Hands the entity id, period type and time range to StatsPeriodDetailRequest; it declares nothing
 * else.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodRequestD extends StatsPeriodDetailRequest {
    public StatsPeriodRequestD(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId, entityId, periodType, fromTime, toTime);
    }
}
