/*
 * Turns the reply to an add-device-to-blacklist request into a UiResult for the listener inherited
 * from TaskHandler, calling it only while enabled is set. Success is decided by taking code 0 or
 * 200 out of the response's own error set, so every result built here carries only the codes left
 * over.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class AddDeviceToBlacklistHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse operationResponse) {
        if (operationResponse != null && operationResponse.getErrorCodes() != null) {
            // Codes 0 and 200 mean success and are not passed on as errors
            boolean resultStatus = operationResponse.getErrorCodes().remove(0)
                    || operationResponse.getErrorCodes().remove(200);

            // When both 0 and 200 are present, only 0 is removed because || stops after the first
            // true. A failure forwards the remaining codes unchanged.
            if (!resultStatus) {
                if (enabled)
                    listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), false, operationResponse.getErrorMessage()));
            } else {
                if (operationResponse.getCommunicationClass() == 2) {
                    // Only communication class 2 carries a payload, which must be a BooleanReply
                    // or null for this cast.
                    BooleanReply response = (BooleanReply) operationResponse.getResponseData();
                    UiResult result = new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage());
                    result.setObjectResult(response);
                    if (enabled)
                        listener.onResult(result);
                } else {
                    if (enabled)
                        listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage()));
                }
            }
        } else {
            // A null response or null code set becomes a failure with the single code -1. The
            // message is kept when the response exists.
            if (enabled)
                listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),
                        false,
                        (operationResponse != null) ? operationResponse.getErrorMessage() : null));
        }
    }
}
