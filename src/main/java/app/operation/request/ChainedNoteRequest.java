/*
 * Holds an origin id, a destination id and a free-text note, each stored exactly as passed, nulls
 * included.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ChainedNoteRequest extends OperationRequest {
	public Long originId, destinationId;
	public String note;
	
	public ChainedNoteRequest(Integer opCode, Long originId, Long destinationId, String note){
		super(opCode);
		this.originId = originId;
		this.destinationId = destinationId;
		this.note = note;
	}
}
