/*
 * Handles a PIN reset reply. A reply carrying code 0 or 200 counts as success, and the PIN is
 * attached to the UiResult: for communication class 2 it is the decrypted PIN of an
 * EncryptedPinReply, and for any other class it is the temporary PIN of a ResetPinResponse.
 * Failures and missing replies are forwarded without a PIN, and a missing reply or code set gets
 * the single code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.EncryptedPinReply;
import wit.sire.mSeller.common.protocol.response.ResetPinResponse;

public class ResetPinHandler extends TaskHandler {
    @Override
    public void onResult(final OperationResponse result) {
        if (result != null && result.getErrorCodes() != null) {
            boolean success = result.getErrorCodes().remove(0);
            // The || short-circuits, so 200 is removed only when 0 was absent; a reply carrying
            // both codes keeps 200 in the forwarded codes.
            success = (success || result.getErrorCodes().remove(200));
            if (success) {
                final UiResult uiResult = new UiResult(this.requestType, result.getErrorCodes(),
                        success, result.getErrorMessage());
                final Integer communicationClass = result.getCommunicationClass();
                Object data = result.getResponseData();
                // communicationClass is unboxed here, so it must be non-null, and it alone decides
                // which reply type the data is cast to.
                if (communicationClass == 2) {
                    data = (EncryptedPinReply) data;
                    uiResult.setObjectResult(((EncryptedPinReply) data).getDecryptedPin());
                    final String temppin = ((EncryptedPinReply) data).getDecryptedPin();
                } else {
                    data = (ResetPinResponse) data;
                    uiResult.setObjectResult(((ResetPinResponse) data).getTempPin());
                }
                // The UiResult is built before this check, but nothing is delivered while the
                // handler is disabled.
                if (!this.enabled) {
                    return;
                }
                this.listener.onResult(uiResult);
                return;
            }
            if (!this.enabled) {
                return;
            }
            this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(),
                    success, result.getErrorMessage()));
            return;
        } else {
            if (!this.enabled) {
                return;
            }
            this.listener.onResult(new UiResult(this.requestType,
                    new LinkedHashSet(Arrays.asList(-1)), false,
                    (result != null) ? result.getErrorMessage() : null));
        }
    }
}
