package app.operation.request;

import wit.sire.mSeller.common.model.StatsOrderByEnum;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class GroupRequest extends StatsOrderedRequest {
    public Long groupId;
    public GroupRequest(Integer operationId, Long entityId, Long groupId, StatsPeriodType periodType,
            Long fromTime, Long toTime, Integer groupCount, StatsOrderByEnum orderBy) {
        // groupId sits between entityId and periodType; both ids are Long, so a swap still
        // compiles.
        super(operationId, entityId, periodType, fromTime, toTime, groupCount, orderBy);
        this.groupId = groupId;
    }
}
