/*
 * Turns a reply into a UiResult for the inherited listener, with code 0 or 200 meaning success and
 * the matched code removed. A null reply or null code set becomes failure code -1, and nothing is
 * delivered while enabled is false.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class DeleteStoreSalesObjectivesHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse resp) {
        if (resp != null && resp.getErrorCodes() != null) {
            // The || short-circuits, so {0, 200} forwards {200} while {200, 7} forwards {7}.
            boolean isSuccess = resp.getErrorCodes().remove(0)
                    || resp.getErrorCodes().remove(200);
            if(isSuccess){
                // The response data is attached only for a successful class-2 reply; other replies
                // fall through to the result with codes and message only.
                if(resp.getCommunicationClass() == 2){
                    UiResult ur = new UiResult(requestType, resp.getErrorCodes(), isSuccess, resp
                            .getErrorMessage());
                    ur.setObjectResult(resp.getResponseData());
                    if(enabled) {
                        listener.onResult(ur);
                    }
                    return;
                }
            }

            if(!enabled) {
                return;
            }

            listener.onResult(new UiResult(requestType, resp.getErrorCodes(), isSuccess, resp
                    .getErrorMessage()));
            return;
        } else if (!enabled) {
            return;
        } else {
            listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays
                    .asList(-1)), false, resp == null ? null : resp.getErrorMessage()));
        }
    }

}
