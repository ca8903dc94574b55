/*
 * Converts a reply into a UiResult for the inherited listener, with code 0 or 200 meaning success.
 * A successful class-2 reply attaches its BooleanReply data as the object result, and other
 * successful replies pass their codes and message. Any unsuccessful reply, with or without codes,
 * is reported as failure code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class DeleteSellerHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse resp) {
        if (resp != null && resp.getErrorCodes() != null) {
            // Removing 0 first keeps 200 when both are present, so {0, 200} forwards {200}.
            boolean isSuccess = resp.getErrorCodes().remove(0)
                    || resp.getErrorCodes().remove(200);
            if(isSuccess){
                if(resp.getCommunicationClass() == 2){
                    // The data of a successful class-2 reply must be a BooleanReply, or this cast
                    // throws.
                    BooleanReply response = (BooleanReply) resp.getResponseData();
                    UiResult ur = new UiResult(requestType, resp.getErrorCodes(), isSuccess, resp
                            .getErrorMessage());
                    ur.setObjectResult(response);
                    if(enabled) {
                        listener.onResult(ur);
                    }
                    return;
                }else{
                    if(enabled) {
                        listener.onResult(new UiResult(requestType, resp.getErrorCodes(), isSuccess, resp
                                .getErrorMessage()));
                    }
                    return;
                }
            }

            if(!enabled) {
                return;
            }

            // On this branch the reply's own codes are replaced by {-1} while its message is still
            // passed; resp cannot be null here.
            listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays
                    .asList(-1)), false, resp.getErrorMessage()));
            return;
        } else if (!enabled) {
            return;
        } else {
            listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays
                    .asList(-1)), false, resp == null ? null : resp.getErrorMessage()));
        }
    }

}
