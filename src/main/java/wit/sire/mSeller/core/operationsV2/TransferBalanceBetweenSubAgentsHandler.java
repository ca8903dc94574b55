/*
 * Sends a balance transfer between two sub-agents and reports the outcome to the listener.
 * transferBalance fills the inherited requestType, listener and context fields and then starts a
 * ReportTask that holds this handler. onResult uses requestType and listener when it builds the
 * UiResult. A successful reply of communication class 2 carries a BooleanReply.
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

public class TransferBalanceBetweenSubAgentsHandler extends TaskHandler {

	/**
	 * Sends operation 189, a transfer from one sub-agent to another; the result reaches the
	 * listener.
	 */
	public void transferBalance(StatusCallback listener, Context context, Long fromSubAgentId, Long toSubAgentId, Long balance) {
		this.requestType = 189;
		this.listener = listener;
		this.context = context;
		// The source id, target id and amount go into the request in that order; none are checked
		// here, so nulls reach the request as given.
		IdRangeAmountRequest request = new IdRangeAmountRequest(requestType, fromSubAgentId, toSubAgentId, balance);
		task = new ReportTask(this);
		// The task runs on the shared thread pool, so this call returns before any reply.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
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
			// With no reply or no code set the listener gets codes {-1} and status false.
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null));
		}
	}

}
