/*
 * Account form of IdRangeRequest, passing opCode, entityId and objectiveId through unchanged.
 */
package app.operation.request;

public class AccountRangeRequest extends IdRangeRequest {
	public AccountRangeRequest(Integer opCode, Long entityId, Long objectiveId) {
		super(opCode, entityId, objectiveId);
	}
}
