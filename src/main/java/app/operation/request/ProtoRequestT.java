/*
 * Carries no fields; its protected constructor passes a null operation id.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ProtoRequestT extends OperationRequest {
    protected ProtoRequestT() {
        super(null);
    }
}
