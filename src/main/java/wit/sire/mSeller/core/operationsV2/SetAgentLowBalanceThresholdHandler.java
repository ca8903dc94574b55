/*
 * Sends a request to set an agent's low balance threshold and reports the outcome. executeRequest
 * fills requestType, listener and context on the handler before starting a ReportTask on the
 * shared pool. onResult builds its UiResult from those fields. A null response or null error set
 * gives failure code -1. Success with communication class 2 attaches the BooleanReply, and other
 * outcomes carry codes, flag and message only.
 */
package wit.sire.mSeller.core.operationsV2;

import android.os.AsyncTask;

import app.operation.request.ParentRequest;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class SetAgentLowBalanceThresholdHandler extends TaskHandler {

    /**
     * Sends operation 104 to set the agent's low balance threshold; the result reaches the listener.
     */
    public void executeRequest(StatusCallback listener, Long agentId, Long threshold) {
        this.requestType = 104;
        this.listener = listener;
        // Setting context to null means a context left from an earlier use of this handler is not
        // kept for this request.
        this.context = null;
        // The same request type 104 goes into the request and onto every result. agentId and
        // threshold are passed as given.
        ParentRequest request = new ParentRequest(requestType, agentId, threshold);
        task = new ReportTask(this);
        // The thread pool executor lets this task run alongside other AsyncTasks rather than
        // queueing behind them.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void onResult(OperationResponse response) {

        if (response == null || response.getErrorCodes() == null) {
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet(Arrays.asList(-1)), false, response != null ? response.getErrorMessage() : null));
            return;
        }

        boolean success = false;

        // codes 0 and 200 mean success and are taken out of the error set
        if ((response.getErrorCodes().remove(0) || response.getErrorCodes().remove(200)))
            success = true;

        if (success) {
            // communication class 2 carries the response data
            if (response.getCommunicationClass() == 2) {
                // Data of another type throws ClassCastException here before any report. Null data
                // passes the cast and is attached as null.
                BooleanReply reply = (BooleanReply) response.getResponseData();
                UiResult uiResult = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                uiResult.setObjectResult(reply);
                if (enabled)
                    listener.onResult(uiResult);
                return;
            }

            if (!enabled)
                return;

            listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
            return;
        }

        if (!enabled)
            return;

        listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
    }
}
