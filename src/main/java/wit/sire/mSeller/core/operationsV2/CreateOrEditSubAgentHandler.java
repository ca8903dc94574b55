/*
 * Converts a reply into a UiResult for the inherited listener, with code 0 meaning success and
 * removed from the forwarded codes; code 200 does not count as success. A null reply or null code
 * set becomes failure code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.CreateOrEditSubAgentResponse;

public class CreateOrEditSubAgentHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse resp) {
        if (resp != null && resp.getErrorCodes() != null) {
            boolean isSuccess = resp.getErrorCodes().remove(0);
            if(isSuccess){
                // On success the data must be a CreateOrEditSubAgentResponse, since it is cast and
                // read here; it is not attached to the UiResult.
                CreateOrEditSubAgentResponse response = (CreateOrEditSubAgentResponse) resp.getResponseData();
                response.getSubAgentId();
            }

            if(!enabled) {
                return;
            }

            UiResult uiResult = new UiResult(requestType, resp.getErrorCodes(), isSuccess, resp
                    .getErrorMessage());
            listener.onResult(uiResult);
            return;
        } else if (!enabled) {
            return;
        } else {
            listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays
                    .asList(-1)), false, resp == null ? null : resp.getErrorMessage()));
        }
    }

}
