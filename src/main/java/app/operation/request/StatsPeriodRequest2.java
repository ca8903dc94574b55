/*
 * Entity id, period type and date bounds for a period statistics call, copied one to one from the
 * constructor with no check for nulls or range order.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodRequest2 extends OperationRequest {
	public Long entityId, fromDate, toDate;
	public StatsPeriodType periodType;
	
	public StatsPeriodRequest2(Integer opCode, Long entityId, 
			StatsPeriodType periodType, Long fromDate, Long toDate) {
		super(opCode);
		this.entityId = entityId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
}
