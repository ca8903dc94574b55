/*
 * Reports the voucher reply to the listener, attaching the whole OperationResponse as the object
 * result rather than its data.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class VoucherHandler extends TaskHandler {
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
			// Only code 0 marks success here; a reply with code 200 alone reports false.
			boolean status = responseContent.getErrorCodes().remove(0);
			if (enabled) {
				UiResult result = new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage());
				result.setObjectResult(responseContent);
				listener.onResult(result);
			}
		} else {
			// No reply or code set yields codes {-1} and status false.
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null));
		}
	}

}
