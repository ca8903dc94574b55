package app.operation.request;

import wit.sire.mSeller.common.model.StatsOrderByEnum;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class OrderedGroupRequest extends StatsOrderedRequest {
    public Long minValue;
    public Long maxValue;
    public Long threshold;
    public OrderedGroupRequest(Integer operationId, Long entityId, Long minValue, Long maxValue, Long threshold, StatsPeriodType periodType,
            Long fromTime, Long toTime, Integer groupCount, StatsOrderByEnum orderBy) {
        // super runs first, then minValue, maxValue and threshold are set: three Long arguments
        // whose order the compiler cannot check.
        super(operationId, entityId, periodType, fromTime, toTime, groupCount, orderBy);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.threshold = threshold;
    }
}
