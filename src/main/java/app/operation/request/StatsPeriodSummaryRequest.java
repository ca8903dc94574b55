/*
 * Summary query keyed by entity id, period type and a fromDate/toDate pair. The values are stored
 * as given, and nothing checks that fromDate comes before toDate.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodSummaryRequest extends OperationRequest {
	public Long entityId, fromDate, toDate;
	public StatsPeriodType periodType;
	
	public StatsPeriodSummaryRequest(Integer opCode, Long entityId, 
			StatsPeriodType periodType, Long fromDate, Long toDate) {
		super(opCode);
		this.entityId = entityId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
}
