/*
 * Translates an OperationResponse into a UiResult for the listener inherited from TaskHandler, and
 * delivers it only while enabled is true. Removing code 0, or else code 200, from the error codes
 * decides success. A successful class 2 response must hold a BooleanReply, which becomes the
 * object result; other outcomes are sent without setting an object result.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class EditSellerHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse aOperationResponse) {
        if (aOperationResponse != null) {
            if (aOperationResponse.getErrorCodes() != null) {
                // Only the first matching code is removed: {0, 200} yields {200} and true.
                boolean result = aOperationResponse.getErrorCodes().remove(0)
                                 || aOperationResponse.getErrorCodes().remove(200);

                if (result) {
                    if (aOperationResponse.getCommunicationClass() == 2) {
                        // The cast throws ClassCastException if the response data is another type;
                        // a null value passes through unchanged.
                        BooleanReply _reply = (BooleanReply) aOperationResponse.getResponseData();
                        UiResult _result = new UiResult(requestType, aOperationResponse.getErrorCodes(), result, aOperationResponse.getErrorMessage());
                        _result.setObjectResult(_reply);

                        if (enabled) {
                            listener.onResult(_result);
                        }
                        return;
                    }
                }

                if (enabled) {
                    listener.onResult(new UiResult(requestType,
                            aOperationResponse.getErrorCodes(),
                            result,
                            aOperationResponse.getErrorMessage()));
                }
            }
            else {
                if (enabled) {
                    // A missing code collection is reported as the failure code -1.
                    listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, aOperationResponse != null ? aOperationResponse.getErrorMessage() : null));
                }
            }
        }
        else {
            if (enabled) {
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, aOperationResponse != null ? aOperationResponse.getErrorMessage() : null));
            }
        }
    }
}
