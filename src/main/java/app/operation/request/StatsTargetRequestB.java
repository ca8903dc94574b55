/*
 * Forwards all six constructor arguments unchanged to StatsTargetRequest2, and declares no state
 * or methods of its own.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;

public class StatsTargetRequestB extends StatsTargetRequest2 {
    public StatsTargetRequestB(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime, StatsTargetType targetType) {
        super(operationId, entityId, periodType, fromTime, toTime, targetType);
    }
}
