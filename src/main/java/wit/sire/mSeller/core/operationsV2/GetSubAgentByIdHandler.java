/*
 * Looks up one sub-agent from a list reply and hands it to the listener as the result object. Only
 * code 0 counts as success, and on success the first entry of the sub-agent list is attached. The
 * result object is null on failure and when the list is empty. In the empty case success is still
 * true.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetSubAgentListResponse;

public class GetSubAgentByIdHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0);

            Object subAgent = null;
            if (success){
                if (((GetSubAgentListResponse) response.getResponseData()).getSubAgents().size() > 0)
                    subAgent = ((GetSubAgentListResponse) response.getResponseData()).getSubAgents().get(0);
            }

            // One UiResult covers both success and failure, so callers must check the result
            // object for null as well as the success flag.
            if (enabled) {
                UiResult result = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                result.setObjectResult(subAgent);
                listener.onResult(result);
            }
        } else {
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }
}
