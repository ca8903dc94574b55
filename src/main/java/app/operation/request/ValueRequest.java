package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Value store */
public class ValueRequest extends OperationRequest {
    public Long value;
    /**
     * The parameter is primitive, so value is never null once this constructor returns.
     */
    public ValueRequest(Integer operationId, long value) {
        super(operationId);
        this.value = value;
    }
}
