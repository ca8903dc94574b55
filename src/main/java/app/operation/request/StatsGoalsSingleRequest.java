package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

/**
 * Sales-objectives request keyed by entityId; StatsGoalsSingleDetailRequest passes its arguments
 * straight to this constructor.
 */
public class StatsGoalsSingleRequest extends OperationRequest {
	public Long entityId;
	
	public StatsGoalsSingleRequest(Integer opCode,
			Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime, StatsGoalsAggregators aggregators) {
		super(opCode);
		this.entityId = entityId;
	}
}
