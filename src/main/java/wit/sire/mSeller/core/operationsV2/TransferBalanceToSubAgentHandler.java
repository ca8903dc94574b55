/*
 * Sends a balance transfer from one seller to another and reports the result to the listener.
 * transferBalance stores the request type and listener, builds an IdRangeAmountRequest from the
 * two ids and the amount, and starts a ReportTask holding this handler. onResult strips the
 * success code and, for a reply of communication class 2, attaches its BooleanReply.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.IdRangeAmountRequest;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class TransferBalanceToSubAgentHandler extends TaskHandler {

	
	public void transferBalance(StatusCallback listener, Context context, Long fromSellerId, Long toSellerId, Long balance) {
		// request type of the balance transfer operation
		this.requestType = 188;
		this.listener = listener;
		this.context = null;
		
		// Ids and amount are passed through unchanged and unchecked, in from, to, amount order.
		IdRangeAmountRequest request = new IdRangeAmountRequest(requestType, fromSellerId, toSellerId, balance);

	    task = new ReportTask(this);
	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);

	}
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
			// A set holding both 0 and 200 loses only 0, because the right side of || is skipped
			// once 0 is found.
			boolean status = responseContent.getErrorCodes().remove(0) || responseContent.getErrorCodes().remove(200);
			if (status) {
				if (responseContent.getCommunicationClass() == 2) {
					BooleanReply response = (BooleanReply) responseContent.getResponseData();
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
			// A missing reply or code set produces codes {-1} and status false.
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null));
		}
	}

}
