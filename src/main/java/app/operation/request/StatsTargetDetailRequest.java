/*
 * Detail form of StatsTargetRequest2 with no extra state; its six constructor arguments are
 * forwarded unchanged and in the same order.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;

public class StatsTargetDetailRequest extends StatsTargetRequest2 {

	public StatsTargetDetailRequest(Integer opCode, Long entityId,
			StatsPeriodType periodType, Long fromDate, Long toDate, StatsTargetType targetType) {
		super(opCode, entityId, periodType, fromDate, toDate, targetType);
	}
}
