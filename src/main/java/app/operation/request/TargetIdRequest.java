package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** TargetId store */
public class TargetIdRequest extends OperationRequest {
    public Long targetId;
    /**
     * targetId is boxed and unchecked, so a null is kept as given.
     */
    public TargetIdRequest(Integer operationId, Long targetId) {
        super(operationId);
        this.targetId = targetId;
    }
}
