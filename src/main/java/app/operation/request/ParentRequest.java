package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ParentRequest extends OperationRequest {
    public Long entityId;
    public Long lowBalanceThreshold;
    /**
     * entityId and lowBalanceThreshold are both Long, so keep the argument order.
     */
    public ParentRequest(Integer operationId, Long entityId, Long lowBalanceThreshold) {
        super(operationId);
        this.entityId = entityId;
        this.lowBalanceThreshold = lowBalanceThreshold;
    }
}
