package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Identifier store */
public class IdentifierRequest extends OperationRequest {
    public Long identifier;
    /**
     * identifier is kept as given; a null Long is not rejected.
     */
    public IdentifierRequest(Integer operationId, Long identifier) {
        super(operationId);
        this.identifier = identifier;
    }
}
