package app.operation.request;

import wit.sire.mSeller.common.model.StatsOrderByEnum;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class OrderedGroupRequest extends StatsOrderedRequest {
    public Long storeId;
    public Long sellerId;
    public Long tecId;
    public OrderedGroupRequest(Integer operationId, Long entityId, Long storeId, Long sellerId, Long tecId, StatsPeriodType periodType,
            Long fromTime, Long toTime, Integer groupCount, StatsOrderByEnum orderBy) {
        // super runs first, then storeId, sellerId and tecId are set: three Long arguments
        // whose order the compiler cannot check.
        super(operationId, entityId, periodType, fromTime, toTime, groupCount, orderBy);
        this.storeId = storeId;
        this.sellerId = sellerId;
        this.tecId = tecId;
    }
}
