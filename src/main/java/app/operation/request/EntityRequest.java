package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Entity id and label store */
public class EntityRequest extends OperationRequest {
    public Long entityId;
    public String label;
    /**
     * Nothing is checked here; entityId and label may stay null.
     */
    public EntityRequest(Integer operationId, Long entityId, String label) {
        super(operationId);
        this.entityId = entityId;
        this.label = label;
    }
}
