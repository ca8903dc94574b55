/*
 * Report query for one entity over a period type and a date range. StatsPeriodReportDetailRequest
 * reuses this constructor, so any change here reaches both classes.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodReportRequest extends OperationRequest {
	public Long entityId, fromDate, toDate;
	public StatsPeriodType periodType;
	
	
	public StatsPeriodReportRequest(Integer opCode, Long entityId, 
			StatsPeriodType periodType, Long fromDate, Long toDate) {
		super(opCode);
		this.entityId = entityId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
}
