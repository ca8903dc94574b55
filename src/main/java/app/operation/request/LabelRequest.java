package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class LabelRequest extends OperationRequest {
    public Long entityId;
    public String label;
    /**
     * Same shape as EntityRequest; label is kept as given, null included.
     */
    public LabelRequest(Integer operationId, Long entityId, String label) {
        super(operationId);
        this.entityId = entityId;
        this.label = label;
    }
}
