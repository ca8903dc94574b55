/*
 * Requests the sales records of one seller for a period and reports the outcome to a listener.
 * requestSalesRecords stores request type 140, the listener and the context on the handler, then
 * starts a ReportTask that holds this handler. onResult reads those same requestType and listener
 * fields, so they are assigned before the task is started. onResult attaches a SalesRecordsReply
 * only on success with communication class 2.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.StatsPeriodRequestB;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.SalesRecordsReply;

public class SellerSalesRecordsHandler extends TaskHandler {

    public void requestSalesRecords(StatusCallback listener, Context context, Long sellerId,
                                    StatsPeriodType reportType, Long startDate, Long endDate) {

        // request type of the sales records operation
        this.requestType = 140;
        this.listener = listener;
        this.context = context;

        // The request carries the same type 140 that results are tagged with. The seller id,
        // period type and start and end dates are passed on as given.
        StatsPeriodRequestB request = new StatsPeriodRequestB(this.requestType, sellerId, reportType, startDate, endDate);
        // The running task is also kept in the inherited task field, so the handler keeps a
        // reference to it.
        ReportTask reportTask = task = new ReportTask(this);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting on
        // the serial default executor.
        reportTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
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
                // Data of another type throws ClassCastException here before any result is sent. A
                // null data value passes the cast and is attached as null.
                SalesRecordsReply reply = (SalesRecordsReply) response.getResponseData();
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
