package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Holds one store id */
public class IdentifierRequest extends OperationRequest {
    public Long storeId;
    /**
     * storeId is kept as given; a null Long is not rejected.
     */
    public IdentifierRequest(Integer operationId, Long storeId) {
        super(operationId);
        this.storeId = storeId;
    }
}
