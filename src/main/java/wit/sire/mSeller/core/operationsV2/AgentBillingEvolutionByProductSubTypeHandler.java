/*
 * Passes the reply to an agent billing-evolution-by-product-subtype request to the inherited
 * listener as a UiResult, only while enabled is set. Success is decided by removing code 0 or 200
 * from the response's error set, so the forwarded codes are what remains. The data is attached
 * untyped.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class AgentBillingEvolutionByProductSubTypeHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse operationResponse) {
        if (operationResponse != null && operationResponse.getErrorCodes() != null) {
            // Codes 0 and 200 mean success and are not passed on as errors
            boolean resultStatus = operationResponse.getErrorCodes().remove(0)
                    || operationResponse.getErrorCodes().remove(200);
            // When both success codes are present, only 0 is removed, leaving 200 in the forwarded
            // set.
            if (resultStatus) {
                // Communication class 2 is the only case where response data becomes the object
                // result.
                if (operationResponse.getCommunicationClass() == 2) {
                    UiResult result = new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage());
                    result.setObjectResult(operationResponse.getResponseData());
                    if (enabled)
                        listener.onResult(result);
                } else {
                    if (enabled)
                        this.listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage()));
                }
            } else {
                if (enabled)
                    this.listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), false, operationResponse.getErrorMessage()));
            }
        } else {
            // A null response or code set yields failure code -1, with the message kept if the
            // response exists.
            if (enabled)
                this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),
                        false, (operationResponse != null) ? operationResponse.getErrorMessage() : null));
        }
    }
}
