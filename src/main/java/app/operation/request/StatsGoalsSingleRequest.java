package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

/**
 * Single-goal request keyed by goalId; StatsGoalsSingleDetailRequest passes its arguments straight
 * to this constructor.
 */
public class StatsGoalsSingleRequest extends OperationRequest {
	public Long goalId;
	
	public StatsGoalsSingleRequest(Integer opCode,
			Long goalId, StatsPeriodType periodType, Long fromTime, Long toTime, StatsGoalsAggregators aggregators) {
		super(opCode);
		this.goalId = goalId;
	}
}
