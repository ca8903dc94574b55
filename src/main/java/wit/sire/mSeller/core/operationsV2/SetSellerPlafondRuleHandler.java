/*
 * Reports the outcome of a seller plafond rule operation to the stored listener as a UiResult. A
 * null response or null error set is sent as failure with the single code -1. Otherwise success
 * comes from the error set. A successful reply of communication class 2 carries its BooleanReply
 * as the object result. Any other outcome sends only requestType, codes, flag and message, and no
 * report goes out while enabled is false.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class SetSellerPlafondRuleHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse response) {

        if (response == null || response.getErrorCodes() == null) {
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet(Arrays.asList(-1)), false, response != null ? response.getErrorMessage() : null));
            return;
        }

        boolean success = false;

        // codes 0 and 200 mean success and are taken out of the error set
        if ((response.getErrorCodes().remove(0) || response.getErrorCodes().remove(200)))
            success = true;

        if (success) {
            // communication class 2 carries the response data
            if (response.getCommunicationClass() == 2) {
                // Null data passes this cast and is attached as null, while data of another type
                // throws ClassCastException.
                BooleanReply reply = (BooleanReply) response.getResponseData();
                UiResult uiResult = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                uiResult.setObjectResult(reply);
                if (enabled)
                    listener.onResult(uiResult);
                return;
            }

            if (!enabled)
                return;

            listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
            return;
        }

        if (!enabled)
            return;

        listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
    }
}
