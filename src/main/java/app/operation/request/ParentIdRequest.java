package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** The id argument is not stored */
public class ParentIdRequest extends OperationRequest {
    /**
     * Only the operation id reaches the superclass, and no field is set.
     */
    public ParentIdRequest(Integer operationId, Long entityId) {
        super(operationId);
    }
}
