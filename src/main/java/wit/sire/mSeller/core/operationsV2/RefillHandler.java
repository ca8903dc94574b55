/*
 * Reports a refill reply to the listener with the whole OperationResponse attached as the object
 * result, so the caller can read its data, codes and message. Code 0 marks success and is removed
 * from the codes.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class RefillHandler extends TaskHandler {

	@Override
	public void onResult(OperationResponse result) {

		if (result != null && result.getErrorCodes() != null) {

                boolean status = result.getErrorCodes().remove(0);
                if (enabled) {

                    UiResult uiResult = new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage());
                    // Unlike the receipt handler, which attaches only the response data, this
                    // attaches the full response.
                    uiResult.setObjectResult(result);
                    listener.onResult(uiResult);
                }
            } else {
                if (enabled) {
                    // A missing result or missing codes becomes a failure with the single code -1.
                    listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result != null ? result.getErrorMessage() : null));
                }
            }
	}


}
