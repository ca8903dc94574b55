/*
 * Wraps one notification id; the primitive parameter is boxed on assignment, so it is never null.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Notification id store */
public class AmountRequest extends OperationRequest {
    public Long notificationId;
    public AmountRequest(Integer operationId, long notificationId) {
        super(operationId);
        this.notificationId = notificationId;
    }
}
