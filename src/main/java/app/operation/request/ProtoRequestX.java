/*
 * Declares no state; its protected constructor hands null to the superclass.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ProtoRequestX extends OperationRequest {
    protected ProtoRequestX() {
        super(null);
    }
}
