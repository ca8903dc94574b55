/*
 * Reports the reply to the file-download confirmation request to the listener as a UiResult with
 * no object attached.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class TecUpdateFileDownloadConfirmationHandler extends TaskHandler {
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
			// Only code 0 counts as success here, unlike handlers that also accept 200; {0, 3}
			// gives status true with {3} left.
			boolean status = responseContent.getErrorCodes().remove(0);
			if (enabled) listener.onResult(new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage()));
		} else {
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null));
		}
	}

}
