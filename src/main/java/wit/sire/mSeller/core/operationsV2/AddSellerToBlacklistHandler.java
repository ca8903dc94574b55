/*
 * Reports the reply to an add-seller-to-blacklist request as a UiResult to the inherited listener,
 * guarded by enabled. Removing code 0 or 200 from the response's error set decides success. A null
 * response or null code set produces no callback at all.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class AddSellerToBlacklistHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse operationResponse) {
        if (operationResponse != null && operationResponse.getErrorCodes() != null) {
            // Codes 0 and 200 mean success and are not passed on as errors
            boolean resultStatus = operationResponse.getErrorCodes().remove(0)
                    || operationResponse.getErrorCodes().remove(200);
            // Since || stops at the first hit, 200 stays in the set when 0 was also present.
            if (resultStatus) {
                if (operationResponse.getCommunicationClass() == 2) {
                    // Only class 2 attaches a payload, and the cast needs a BooleanReply or null.
                    BooleanReply response = (BooleanReply) operationResponse.getResponseData();
                    UiResult result = new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage());
                    result.setObjectResult(response);
                    if (enabled)
                        listener.onResult(result);
                } else {
                    if (enabled)
                        listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage()));
                }
            } else {
                // Failure discards the server's codes and reports only -1, with the response's
                // message.
                if (enabled)
                    listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),
                            false, operationResponse.getErrorMessage()));

            }
        }
    }
}
