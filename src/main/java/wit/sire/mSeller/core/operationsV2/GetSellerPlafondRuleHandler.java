/*
 * Reports whether a seller plafond rule request worked. Only code 0 counts as success. The
 * listener gets the remaining codes and the message, and none of the reply's values are passed on
 * in the UiResult.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetSellerPlafondRuleResponse;

public class GetSellerPlafondRuleHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0);

            if (success){
                ((GetSellerPlafondRuleResponse) response.getResponseData()).getPlafondLimit();
            }

            if (enabled)
                listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
        } else {
            // A null response or null code set becomes a failure with code -1, with the message
            // when the response exists.
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }
}
