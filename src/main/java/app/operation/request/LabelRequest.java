package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class LabelRequest extends OperationRequest {
    public Long entityId;
    public String reason;
    /**
     * Same shape as EntityRequest; reason is kept as given, null included.
     */
    public LabelRequest(Integer operationId, Long entityId, String reason) {
        super(operationId);
        this.entityId = entityId;
        this.reason = reason;
    }
}
