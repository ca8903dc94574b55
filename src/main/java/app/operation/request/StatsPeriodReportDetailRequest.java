/*
 * Detail form of StatsPeriodReportRequest that adds no fields and passes its five arguments
 * through in order.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodReportDetailRequest extends StatsPeriodReportRequest {
	
	
	
	public StatsPeriodReportDetailRequest(Integer opCode, Long entityId,
			StatsPeriodType periodType, Long fromDate, Long toDate) {
		super(opCode, entityId, periodType, fromDate, toDate);
	}

}
