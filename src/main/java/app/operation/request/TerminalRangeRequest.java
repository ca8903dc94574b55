/*
 * Terminal form of IdRangeRequest, passing all three arguments straight through.
 */
package app.operation.request;

public class TerminalRangeRequest extends IdRangeRequest {
	
	public TerminalRangeRequest(Integer opCode, Long entityId, Long objectiveId) {
		super(opCode, entityId, objectiveId);
	}
}
