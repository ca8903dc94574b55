/*
 * Paged, ordered statistics query holding an entity id, period type, date range, page size and
 * order-by value, all copied without checks.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsOrderByEnum;
import wit.sire.mSeller.common.model.StatsPeriodType;

public class StatsOrderedRequest extends OperationRequest {
	public Long entityId, fromDate, toDate;
	public StatsPeriodType periodType;
	/**
	 * Boxed, so pageSize can be null; nothing enforces a positive value or an upper bound.
	 */
	public Integer pageSize;
	public StatsOrderByEnum orderBy;

	public StatsOrderedRequest(Integer opCode, Long entityId,
			StatsPeriodType periodType, Long fromDate, Long toDate, Integer pageSize, StatsOrderByEnum orderBy) {
		super(opCode);
		this.entityId = entityId;
		this.periodType = periodType;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.pageSize = pageSize;
		this.orderBy = orderBy;
	}	
}
