package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Entity id and reason store */
public class EntityRequest extends OperationRequest {
    public Long entityId;
    public String reason;
    /**
     * Nothing is checked here; entityId and reason may stay null.
     */
    public EntityRequest(Integer operationId, Long entityId, String reason) {
        super(operationId);
        this.entityId = entityId;
        this.reason = reason;
    }
}
