package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class AccountNameRequest extends OperationRequest {
    public Long entityId;
    public String subject;
    public String body;
    /**
     * subject and body are both String, so swapped arguments still compile.
     */
    public AccountNameRequest(Integer operationId, Long entityId, String subject, String body) {
        super(operationId);
        this.entityId = entityId;
        this.subject = subject;
        this.body = body;
    }
}
