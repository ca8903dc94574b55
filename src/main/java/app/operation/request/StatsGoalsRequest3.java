/*
 * Adds nothing to StatsGoalsOrderedRequest: its one constructor forwards all seven arguments,
 * unchanged and in the same order, to the parent constructor, so it is built exactly like its
 * parent.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

@SuppressWarnings("serial")
public class StatsGoalsRequest3 extends StatsGoalsOrderedRequest {

	public StatsGoalsRequest3(Integer operationId, Long entityId, Long objectiveId, StatsPeriodType periodType, Long productId, StatsGoalsAggregators aggregators, Long objectiveValue) {
		super(operationId, entityId, objectiveId, periodType, productId, aggregators, objectiveValue) ;
	}

}
