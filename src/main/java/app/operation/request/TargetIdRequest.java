package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Seller id store */
public class TargetIdRequest extends OperationRequest {
    public Long sellerId;
    /**
     * sellerId is boxed and unchecked, so a null is kept as given.
     */
    public TargetIdRequest(Integer operationId, Long sellerId) {
        super(operationId);
        this.sellerId = sellerId;
    }
}
