/*
 * Carries no fields; its public constructor forwards the given operation id.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ProtoRequestD extends OperationRequest {
    public ProtoRequestD(Integer operationId) {
        super(operationId);
    }
}
