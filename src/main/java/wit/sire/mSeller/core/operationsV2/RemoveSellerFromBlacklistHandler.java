/*
 * Sends the request to take a seller off the blacklist and reports the reply. executeRequest has
 * to run first, because it sets the request type, listener and context that onResult uses. Success
 * is code 0 or, if 0 is absent, code 200, and the code that decided it is removed. On success with
 * communication class 2 the BooleanReply is attached to the UiResult; in every other case only the
 * codes and the message are sent.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.PartnerIdRequest;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class RemoveSellerFromBlacklistHandler extends TaskHandler {

	/**
	 * Sends operation 118 to take the seller off the blacklist; the result reaches the listener.
	 */
	public void executeRequest(StatusCallback listener, Context context, Long sellerId) {
		// 118 marks both the outgoing request and every UiResult sent back.
		this.requestType = 118;
		this.listener = listener;
		this.context = context;
		PartnerIdRequest request = new PartnerIdRequest(requestType, sellerId);
		// The task is given this handler and runs on the shared thread-pool executor, and a new
		// task is made for each call.
		task = new ReportTask(this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}
	
	@Override
	public void onResult(OperationResponse result) {
		if (result != null && result.getErrorCodes() != null) {
                boolean status = result.getErrorCodes().remove(0);

                // Short-circuit: 200 is looked for and removed only when 0 was absent, so {200, 9}
                // gives success with {9}, while {0, 200} keeps 200.
                if ( !status && result.getErrorCodes().remove(200) ) {// code 200 also counts as success
                    status = true;
                }

                if (status) {
                    if (result.getCommunicationClass() == 2){
                        // Class 2 data is read as a BooleanReply for the caller; other classes
                        // report without an object.
                        BooleanReply booleanReply = (BooleanReply) result.getResponseData();
                        UiResult uiResult = new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage());
                        uiResult.setObjectResult(booleanReply);
                        if (enabled) {
                            listener.onResult(uiResult);
                        }
                    } else {
                        if (enabled){
                            listener.onResult(new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage()));
                        }
                    }
                } else {
                    if (enabled){
                        listener.onResult(new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage()));
                    }
                }
            } else {
                if (enabled){
                    // A missing result or missing codes becomes a failure with the single code -1.
                    listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null? result.getErrorMessage() : null));
                }
            }
	}


}
