/*
 * Reports the reply to the seller update as a UiResult that carries codes, status and message but
 * no object.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.UpdateSellerResponse;

public class UpdateSellerHandler extends TaskHandler {
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
			// Only code 0 counts as success; removing it leaves the other codes for the result.
			boolean status = responseContent.getErrorCodes().remove(0);
			if (status) {
				// On success the response data is cast to UpdateSellerResponse, so any other data
				// type would throw ClassCastException here.
				UpdateSellerResponse response = (UpdateSellerResponse) responseContent.getResponseData();
				// the returned id is not used
				response.getSellerId();
			}
			if (enabled) {
				UiResult result = new UiResult(requestType, responseContent.getErrorCodes(), status, responseContent.getErrorMessage());
				listener.onResult(result);
			}
		} else {
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null));
		}
	}

}
