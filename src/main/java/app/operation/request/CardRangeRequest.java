/*
 * Card form of IdRangeRequest; all three arguments go straight to it.
 */
package app.operation.request;

public class CardRangeRequest extends IdRangeRequest {
	public CardRangeRequest(Integer opCode, Long entityId, Long objectiveId) {
		super(opCode, entityId, objectiveId);
	}
}
