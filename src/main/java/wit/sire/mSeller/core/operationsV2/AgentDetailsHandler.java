/*
 * Passes the reply to an agent details request to the inherited listener as a UiResult while
 * enabled is set. Success comes from removing code 0 or 200 from the response's error set. Only
 * the agent taken out of the AgentDetailsReply becomes the object result, not the whole reply.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.AgentDetailsReply;

public class AgentDetailsHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse operationResponse) {
        if (operationResponse != null && operationResponse.getErrorCodes() != null) {
            // Codes 0 and 200 mean success and are not passed on as errors
            boolean resultStatus = operationResponse.getErrorCodes().remove(0)
                    || operationResponse.getErrorCodes().remove(200);
            // When 0 is removed, the short-circuit leaves 200 in the forwarded codes.
            if (resultStatus) {
                if (operationResponse.getCommunicationClass() == 2) {
                    // Class 2 replies must carry a non-null AgentDetailsReply, since getAgent is
                    // called on it directly.
                    AgentDetailsReply response = (AgentDetailsReply) operationResponse.getResponseData();
                    UiResult result = new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage());
                    result.setObjectResult(response.getAgent());
                    if (enabled)
                        this.listener.onResult(result);
                } else {
                    if (enabled)
                        this.listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage()));
                }
            } else {
                if (enabled)
                    this.listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), false, operationResponse.getErrorMessage()));
            }
        } else {
            // A null response or code set gives failure code -1, with the message kept if the
            // response exists.
            if (enabled)
                this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),
                        false, (operationResponse != null) ? operationResponse.getErrorMessage() : null));
        }
    }
}
