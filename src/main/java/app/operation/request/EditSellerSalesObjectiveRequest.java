package app.operation.request;

import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;

@SuppressWarnings("serial")
public class EditSellerSalesObjectiveRequest extends StatsGoalsOrderedRequest {

	/**
	 * Adds no state of its own; all seven arguments go unchanged to StatsGoalsOrderedRequest.
	 */
	public EditSellerSalesObjectiveRequest(Integer operationId, Long entityId, Long secondaryId, StatsPeriodType periodType, Long fromDate, StatsGoalsAggregators aggregators, Long targetId) {
		super(operationId, entityId, secondaryId, periodType, fromDate, aggregators, targetId) ;
	}

}
