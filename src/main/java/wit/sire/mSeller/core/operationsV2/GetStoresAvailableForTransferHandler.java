/*
 * Passes the list of stores that a transfer may go to on to the listener. Success means code 0, or
 * else 200, was removed from the codes. The reply data is then cast to StoresListReply and
 * attached as the result object. Failures keep the response's codes, and a null response or code
 * set becomes code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.StoresListReply;

public class GetStoresAvailableForTransferHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0)
                    || response.getErrorCodes().remove(200);

            if (success) {
                UiResult result = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                result.setObjectResult((StoresListReply) response.getResponseData());
                if (enabled)
                    listener.onResult(result);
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
