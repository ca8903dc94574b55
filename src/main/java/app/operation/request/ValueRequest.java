package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Notification id store */
public class ValueRequest extends OperationRequest {
    public Long notificationId;
    /**
     * The parameter is primitive, so notificationId is never null once this constructor returns.
     */
    public ValueRequest(Integer operationId, long notificationId) {
        super(operationId);
        this.notificationId = notificationId;
    }
}
