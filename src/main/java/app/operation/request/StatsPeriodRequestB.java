/*
 * Forwards the entity id, period type and time range unchanged to StatsPeriodDetailRequest, adding
 * no state.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodRequestB extends StatsPeriodDetailRequest {
    public StatsPeriodRequestB(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId, entityId, periodType, fromTime, toTime);
    }
}
