/*
 * Converts the server reply to the top-sales request into a UiResult for the listener, attaching
 * the SalesTopReply when the reply succeeded and has communication class 2.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.SalesTopReply;

public class TecTopSalesHandler extends TaskHandler {
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
			// remove both tests for and drops a success code; the || stops after 0, so {0, 200}
			// gives status true with {200} still passed on, while {7} gives false.
			boolean status = responseContent.getErrorCodes().remove(0) || responseContent.getErrorCodes().remove(200);
			if (status) {
				if (responseContent.getCommunicationClass() == 2) {
					SalesTopReply response = (SalesTopReply) responseContent.getResponseData();
					UiResult result = new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage());
					result.setObjectResult(response);
					if (enabled) listener.onResult(result);
				} else {
					if (enabled) listener.onResult(new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage()));
				}
			} else {
				if (enabled) listener.onResult(new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage()));
			}
		} else {
			// No reply or no code set gives codes {-1} and status false.
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null));
		}
	}

}
