/*
 * Converts a reply into a UiResult for the inherited listener; the presence of code 0 sets the
 * success flag, and that code is removed from the forwarded codes. A class-2 reply attaches the
 * response data whether or not 0 was present, and a null reply or null code set becomes failure
 * code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class DeleteNotificationHandler extends TaskHandler{

    @Override
    public void onResult(OperationResponse resp) {
        if (resp != null && resp.getErrorCodes() != null) {
            boolean isDeleted = resp.getErrorCodes().remove(0);
            // There is no success check here, so a class-2 reply with codes {5} gives false with
            // the data still attached.
            if(resp.getCommunicationClass() == 2){
                UiResult ur = new UiResult(requestType, resp.getErrorCodes(), isDeleted, resp
                        .getErrorMessage());
                ur.setObjectResult(resp.getResponseData());
                if(enabled) {
                    listener.onResult(ur);
                }
                return;
            }

            if(!enabled) {
                return;
            }

            listener.onResult(new UiResult(requestType, resp.getErrorCodes(), isDeleted, resp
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
