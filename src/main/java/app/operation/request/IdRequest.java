package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Sub-agent id store */
public class IdRequest extends OperationRequest {
    public Long subAgentId;
    /**
     * Same shape as IdentifierRequest; subAgentId may be null.
     */
    public IdRequest(Integer operationId, Long subAgentId) {
        super(operationId);
        this.subAgentId = subAgentId;
    }
}
