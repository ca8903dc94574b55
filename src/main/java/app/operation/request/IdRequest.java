package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Id store */
public class IdRequest extends OperationRequest {
    public Long identifier;
    /**
     * Same shape as IdentifierRequest; identifier may be null.
     */
    public IdRequest(Integer operationId, Long identifier) {
        super(operationId);
        this.identifier = identifier;
    }
}
