/*
 * Holds one Long identifier beside the operation id; null is accepted and stored unchanged.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Identifier store */
public class IdentifierRequestB extends OperationRequest {
    public Long identifier;
    public IdentifierRequestB(Integer operationId, Long identifier) {
        super(operationId);
        this.identifier = identifier;
    }
}
