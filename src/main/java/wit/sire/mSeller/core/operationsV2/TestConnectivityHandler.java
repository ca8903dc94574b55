/*
 * Reports a connectivity test to the listener, attaching the server timestamp from the reply as
 * the object result.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class TestConnectivityHandler extends TaskHandler {
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
			// Only code 0 means success; it is removed so the result carries just the other codes.
			boolean status = responseContent.getErrorCodes().remove(0);
			if (enabled) {
				UiResult result = new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage());
				result.setObjectResult(responseContent.getServerTimestamp());
				listener.onResult(result);
			}
		} else {
			if (enabled) {
				UiResult result = new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null);
				// When a reply exists but its code set is null, the timestamp is still attached to
				// the failure result.
				if (responseContent != null) result.setObjectResult(responseContent.getServerTimestamp());
				listener.onResult(result);
			}
		}
	}

}
