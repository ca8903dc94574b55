/*
 * Converts a pin-change reply into a UiResult for the inherited listener. On success it first
 * clears the pin of the shared AppContext user and then calls updateUserHash.
 */
package wit.sire.mSeller.core.operationsV2;

import app.seller.report.AppContext;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.model.UserInfo;

public class ChangePinHandler extends TaskHandler {

	@Override
	public void onResult(OperationResponse resp) {
		if (resp != null && resp.getErrorCodes() != null) {
			// remove(0) tests for code 0 and drops it, so {0, 12} yields success and forwards
			// {12}.
			boolean isSuccess = resp.getErrorCodes().remove(0);
			if (isSuccess) {
				// resetAuthHash..
				UserInfo userInfo = AppContext.instance.userInfo;
				userInfo.setUserPin(null);
				userInfo.updateUserHash();
				AppContext.instance.userInfo = userInfo;
			}

			if(enabled) {
				listener.onResult(new UiResult(requestType, resp.getErrorCodes(), isSuccess, resp
						.getErrorMessage()));
			}
			return;
		}
		// A null reply or null code set is reported as a failure with the single code -1.
		if(enabled) {
			listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays
					.asList(-1)), false, resp == null ? null : resp.getErrorMessage()));
		}
	}

}
