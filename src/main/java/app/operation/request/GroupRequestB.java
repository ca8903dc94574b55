/*
 * Adds a store id to the ordered stats request. The period, group-count and ordering values go to
 * the superclass, whose constructor runs before storeId is set.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsOrderByEnum;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class GroupRequestB extends StatsOrderedRequest {
    public Long storeId;
    /**
     * Same signature as GroupRequest; storeId comes third, ahead of periodType.
     */
    public GroupRequestB(Integer operationId, Long entityId, Long storeId, StatsPeriodType periodType,
            Long fromTime, Long toTime, Integer groupCount, StatsOrderByEnum orderBy) {
        super(operationId, entityId, periodType, fromTime, toTime, groupCount, orderBy);
        this.storeId = storeId;
    }
}
