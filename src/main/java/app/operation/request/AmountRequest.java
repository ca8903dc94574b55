package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Amount store */
public class AmountRequest extends OperationRequest {
    public Long amount;
    /**
     * Takes a primitive long, so passing a null Long throws NullPointerException on unboxing.
     */
    public AmountRequest(Integer operationId, long amount) {
        super(operationId);
        this.amount = amount;
    }
}
