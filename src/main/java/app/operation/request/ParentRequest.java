package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ParentRequest extends OperationRequest {
    public Long entityId;
    public Long parentId;
    /**
     * entityId and parentId are both Long, so keep the argument order.
     */
    public ParentRequest(Integer operationId, Long entityId, Long parentId) {
        super(operationId);
        this.entityId = entityId;
        this.parentId = parentId;
    }
}
