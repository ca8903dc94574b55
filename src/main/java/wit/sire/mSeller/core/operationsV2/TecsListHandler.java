/*
 * Starts the sales-list request and turns its reply into a UiResult for the caller's listener.
 * fetchList stores the request type and listener in the inherited fields, then runs a ReportTask
 * given this handler. onResult relies on those same fields when it builds the result. A successful
 * reply of communication class 2 carries a TecsListReply as its object result.
 */
package wit.sire.mSeller.core.operationsV2;

import android.os.AsyncTask;

import app.operation.request.TecSaleListRequest;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.TecsListReply;

public class TecsListHandler extends TaskHandler {

	
	public void fetchList(StatusCallback listener) {
		Boolean uploadUnPayed = false;
		// request type of the sales list operation
		this.requestType = 114; 
		this.listener = listener;
		this.context = null;
		// All filters but the unpaid flag, which is false, are left null.
		TecSaleListRequest request = new TecSaleListRequest(requestType, null, uploadUnPayed, null, null, null, null, null, 
																	null, null, null, null, null, null, null, null, null, null, null, null, null);
	    task = new ReportTask(this);
	    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
	    // on the serial default executor.
	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);

	}
	
	@Override
	public void onResult(OperationResponse responseContent) {
		if (responseContent != null && responseContent.getErrorCodes()!=null) {
			// Codes 0 or 200 mark success and are dropped from the set passed on.
			boolean status = responseContent.getErrorCodes().remove(0) || responseContent.getErrorCodes().remove(200);
			if (status) {
				if (responseContent.getCommunicationClass() == 2) {
					TecsListReply response = (TecsListReply) responseContent.getResponseData();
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
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, responseContent != null ? responseContent.getErrorMessage() : null));
		}
	}

}
