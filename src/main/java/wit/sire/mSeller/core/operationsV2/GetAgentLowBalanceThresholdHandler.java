/*
 * Turns the reply to a low-balance threshold query into a UiResult for the listener. Success means
 * code 0, or else 200, was found and removed from the error codes. Only successful replies with
 * communication class 2 attach a NumericReply as the result object. Other successful replies and
 * all failures carry just the codes and the message, and a null response or code set becomes a
 * failure with code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.NumericReply;

public class GetAgentLowBalanceThresholdHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0)
                    || response.getErrorCodes().remove(200);

            if (success) {
                // Class 2 replies are cast to NumericReply. For any other class the data is never
                // read, so its type does not matter.
                if(response.getCommunicationClass().intValue() == 2){
                    NumericReply reply = (NumericReply) response.getResponseData();
                    UiResult result = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                    result.setObjectResult(reply);
                    if (enabled)
                        listener.onResult(result);
                }else if(enabled)
                    listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
            } else {
                if (enabled)
                    listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
            }
        } else {
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }
}
