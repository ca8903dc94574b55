/*
 * Builds a UiResult from an OperationResponse whose data is an EncryptedPinReply and passes it to
 * the inherited listener while enabled is true. The success flag records whether code 0, or
 * failing that code 200, was removed from the error codes. Any success, whatever its communication
 * class, gets the decrypted PIN as its object result; a failure sends the leftover codes and
 * message without it.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.EncryptedPinReply;

public class GenerateAgentTecPinHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse aOperationResponse) {
        if (aOperationResponse != null) {
            if (aOperationResponse.getErrorCodes() != null) {
                // Codes {0, 200} leave {200} with result true, because the second removal is
                // skipped.
                boolean result = aOperationResponse.getErrorCodes().remove(0)
                                 || aOperationResponse.getErrorCodes().remove(200);

                if (result) {
                    UiResult _uiResult = new UiResult(requestType,
                            aOperationResponse.getErrorCodes(),
                            result,
                            aOperationResponse.getErrorMessage());

                    // Response data of another type makes this cast throw ClassCastException; null
                    // data fails at getDecryptedPin instead, so no reply is sent.
                    EncryptedPinReply _reply = (EncryptedPinReply) aOperationResponse.getResponseData();
                    _uiResult.setObjectResult(_reply.getDecryptedPin());
                    // Return values below are not used
                    _reply.getDecryptedPin();

                    if (enabled) {
                        listener.onResult(_uiResult);
                    }
                }
                else {
                    if (enabled) {
                        listener.onResult(new UiResult(requestType,
                                aOperationResponse.getErrorCodes(),
                                result,
                                aOperationResponse.getErrorMessage()));
                    }
                }
            }
            else {
                if (enabled) {
                    // A null code collection is reported as failure with the single code -1.
                    listener.onResult(new UiResult(requestType,
                            new LinkedHashSet<>(Arrays.asList(-1)),
                            false,
                            aOperationResponse != null ?
                                    aOperationResponse.getErrorMessage() :
                                    null));
                }
            }
        }
        else {
            if (enabled) {
                listener.onResult(new UiResult(requestType,
                        new LinkedHashSet<>(Arrays.asList(-1)),
                        false,
                        aOperationResponse != null ?
                                aOperationResponse.getErrorMessage() :
                                null));
            }
        }
    }
}
