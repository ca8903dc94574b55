/*
 * Period statistics query for one entity: a period type plus fromDate and toDate. Each is stored
 * as passed, with no check that the range is ordered or non-null.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodDetailRequest extends OperationRequest {
	public Long entityId, fromDate, toDate;
	public StatsPeriodType periodType;
	
	public StatsPeriodDetailRequest(Integer opCode, Long entityId, StatsPeriodType periodType, Long fromDate, Long toDate) {
		super(opCode);
		this.entityId = entityId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
}
