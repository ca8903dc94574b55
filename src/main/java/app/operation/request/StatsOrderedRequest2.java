/*
 * Adds nothing to StatsOrderedRequest: its one constructor forwards all seven arguments, unchanged
 * and in order, so it holds the same period, date range, page size and ordering values.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsOrderByEnum;
import wit.sire.mSeller.common.model.StatsPeriodType;

@SuppressWarnings("serial")
public class StatsOrderedRequest2 extends StatsOrderedRequest {

	public StatsOrderedRequest2(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromDate, Long toDate, Integer pageSize, StatsOrderByEnum orderBy) {
		super(operationId, entityId, periodType, fromDate, toDate, pageSize, orderBy) ;
	}

}
