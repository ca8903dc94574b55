/*
 * Turns an operation request into a composed message; implementations supply the mapping.
 */
package app.operation;

import wit.sire.mSeller.common.model.ComposedMessage;
import wit.sire.mSeller.common.model.OperationRequest;

public interface MessageComposer {

    public ComposedMessage getComposedMessage(OperationRequest request);

}
