/*
 * Adds nothing to StatsGoalsOrderedRequest. Its constructor forwards all seven arguments in the
 * same order, so the fields and their mapping are inherited unchanged.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsGoalsExtendedRequest extends StatsGoalsOrderedRequest {

	public StatsGoalsExtendedRequest(Integer opCode, Long entityId,
			Long objectiveId, StatsPeriodType periodType, Long productId,
			StatsGoalsAggregators aggregators, Long objectiveValue) {
		super(opCode, entityId, objectiveId, periodType, productId, aggregators, objectiveValue);
	}
}
