/*
 * Converts the OperationResponse of a finished task into a UiResult for the listener held by
 * TaskHandler, and sends nothing while enabled is false. Success means the response's error codes
 * held 0 or 200, and that code is taken out before the rest are passed on. A successful response
 * of communication class 2 also carries its response data as the object result.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class DeleteTecSalesObjectivesHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse aOperationResponse) {
        if (aOperationResponse != null) {
            if (aOperationResponse.getErrorCodes() != null) {
                // Each remove reports whether the code was present, and || skips the second
                // removal once the first succeeds, so {0, 200} leaves {200} with result true.
                boolean result = aOperationResponse.getErrorCodes().remove(0)
                                 || aOperationResponse.getErrorCodes().remove(200);

                if (result) {
                    if (aOperationResponse.getCommunicationClass() == 2) {
                        UiResult _reply = new UiResult(requestType,
                                aOperationResponse.getErrorCodes(),
                                result,
                                aOperationResponse.getErrorMessage());
                        _reply.setObjectResult(aOperationResponse.getResponseData());

                        if (enabled) {
                            listener.onResult(_reply);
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
                    // A null code collection becomes a failure with the single code -1.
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
