/*
 * Request keyed by a single card id, stored as given with no null check.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class CardIdRequest extends OperationRequest {
	public Long cardId;
	public CardIdRequest(Integer opCode,  Long cardId){
		super(opCode);
		this.cardId = cardId;
	}
}
