/*
 * Wraps a task's OperationResponse in a UiResult for the inherited listener and delivers it only
 * while enabled is true. Success is only whether code 0 could be removed from the error codes, so
 * a code 200 stays in the set and does not count. Any class 2 response, successful or not, carries
 * its response data as the object result.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class EntityNotificationsHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse aOperationResponse) {
        if (aOperationResponse != null) {
            if (aOperationResponse.getErrorCodes() != null) {
                boolean result = aOperationResponse.getErrorCodes()
                        .remove(0);

                // This test does not depend on result, so codes {5} with class 2 give result false
                // together with the response data.
                if (aOperationResponse.getCommunicationClass() == 2) {
                    UiResult _reply = new UiResult(requestType,
                            aOperationResponse.getErrorCodes(),
                            result,
                            aOperationResponse.getErrorMessage());
                    _reply.setObjectResult(aOperationResponse.getResponseData());
                    if (enabled) {
                        listener.onResult(_reply);
                    }
                    // Returning here stops the plain reply below from also being sent.
                    return;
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
                    // A null code collection is reported as failure with code -1.
                    listener.onResult(new UiResult(requestType,
                            new LinkedHashSet<>(Arrays.asList(-1)),
                            false,
                            aOperationResponse != null ? aOperationResponse.getErrorMessage() : null));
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
