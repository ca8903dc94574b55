/*
 * Reports a receipt reply to the listener and attaches the response data as the UiResult's object
 * so the caller can read it. Success means code 0 was among the codes, and that code is removed
 * before reporting.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class ReceiptHandler extends TaskHandler {

	@Override
	public void onResult(OperationResponse result) {

        if (result != null && result.getErrorCodes() != null) {

                boolean status = result.getErrorCodes().remove(0);
                if (enabled) {
                    UiResult uiResult = new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage());
                    // The data is attached whatever the status, so callers should check status
                    // before they rely on it.
                    uiResult.setObjectResult(result.getResponseData());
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
