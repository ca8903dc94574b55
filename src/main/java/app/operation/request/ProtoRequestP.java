/*
 * Fieldless request whose protected constructor supplies null as the operation id.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ProtoRequestP extends OperationRequest {
    protected ProtoRequestP() {
        super(null);
    }
}
