/*
 * Holds one entity id, a period type and a from/to date pair, which the constructor copies
 * verbatim. The two Long dates sit side by side, so swapping them still compiles.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsPeriodQueryRequest extends OperationRequest {
	public Long entityId, fromDate, toDate;
	public StatsPeriodType periodType;
	
	public StatsPeriodQueryRequest(Integer opCode, Long entityId, StatsPeriodType periodType,
			Long fromDate, Long toDate) {
		super(opCode);
		this.entityId = entityId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
}
