/*
 * Passes the reply to the last-location request to the listener as a UiResult, adding the
 * TecsLastLocationReply as the object result only when the reply succeeded and has communication
 * class 2.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.TecsLastLocationReply;

public class TecsLastLocationHandler extends TaskHandler {
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
			// remove both checks for and drops the success code, so the result holds only the
			// other codes; a reply with {200, 12} gives status true and codes {12}.
			boolean status = responseContent.getErrorCodes().remove(0) || responseContent.getErrorCodes().remove(200);
			if (status) {
				if (responseContent.getCommunicationClass() == 2) {
					TecsLastLocationReply response = (TecsLastLocationReply) responseContent.getResponseData();
					UiResult result = new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage());
					result.setObjectResult(response);
					// Nothing is sent while enabled is false, so the built result is dropped.
					if (enabled) listener.onResult(result);
				} else {
					if (enabled) listener.onResult(new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage()));
				}
			} else {
				if (enabled) listener.onResult(new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage()));
			}
		} else {
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null));
		}
	}

}
