package app.operation.request;

import wit.sire.mSeller.common.model.StatsOrderByEnum;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class GroupRequest extends StatsOrderedRequest {
    public Long storeId;
    public GroupRequest(Integer operationId, Long entityId, Long storeId, StatsPeriodType periodType,
            Long fromTime, Long toTime, Integer groupCount, StatsOrderByEnum orderBy) {
        // storeId sits between entityId and periodType; both ids are Long, so a swap still
        // compiles.
        super(operationId, entityId, periodType, fromTime, toTime, groupCount, orderBy);
        this.storeId = storeId;
    }
}
