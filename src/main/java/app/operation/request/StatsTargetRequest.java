/*
 * Hands the entity id, period type, time range and target type directly to StatsTargetRequest2,
 * without adding any fields.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;

public class StatsTargetRequest extends StatsTargetRequest2 {
    public StatsTargetRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime, StatsTargetType targetType) {
        super(operationId, entityId, periodType, fromTime, toTime, targetType);
    }
}
