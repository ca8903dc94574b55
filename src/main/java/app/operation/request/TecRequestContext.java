/*
 * Stand-alone holder for one request's context: op code, sequence number, cell id, user id, hashed
 * PIN, tec id and tec date. It has a readable toString and does not extend OperationRequest.
 */
package app.operation.request;

import app.common.Helpers;

public class TecRequestContext {
	
	/**
	 * opCode is a primitive int assigned from an Integer parameter, so passing null to the
	 * constructor throws NullPointerException on unboxing.
	 */
	public int opCode;
	public Long sequenceNumber;
	public String cellId, userId, hashedPin, tecId, tecDate;
	
	public TecRequestContext(Integer opCode, Long sequenceNumber, String cellId, String userId, String hashedPin, String tecId, String tecDate) {
		this.opCode = opCode;
		this.sequenceNumber = sequenceNumber;
		this.cellId = cellId;
		this.userId = userId;
		this.hashedPin = hashedPin;
		this.tecId = tecId;
		this.tecDate = tecDate;
	}	
	
	@Override
	public String toString() {
		// Builds the text through a Helpers builder, with tecDate and the closing bracket handed
		// to appendAndBuild. The hashedPin value appears in the output.
		return Helpers.appendAndBuild(Helpers.newBuilder("OperationRequest [opCode=").append(opCode)
				.append(", sequenceNumber=").append(sequenceNumber)
				.append(", cellId=").append(cellId).append(", userId=")
				.append(userId).append(", hashedPin=").append(hashedPin)
				.append(", tecId=").append(tecId).append(", tecDate="), tecDate, "]");
	}
}
