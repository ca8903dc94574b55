/*
 * Fetches one notification by id on a background thread and hands the raw reply data to the
 * listener. getNotification stores request code 168, the listener and the context, then runs a
 * ReportTask on the thread pool, which calls back into onResult. The result object is attached
 * whenever the communication class is 2, whether or not code 0 was present.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.ValueRequest2;
import app.task.base.TaskHandler;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class GetNotificationHandler extends TaskHandler {

    public void getNotification(StatusCallback listener, Context context, Long notificationId) {
        this.requestType = 168;
        this.listener = listener;
        this.context = context;

        ValueRequest2 request = new ValueRequest2(requestType, notificationId);
        task = new ReportTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0);
            // The class check comes before success is looked at. A class-2 reply with errors
            // therefore still carries its data, with success false.
            if (response.getCommunicationClass().intValue() == 2) {
                UiResult result = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                result.setObjectResult(response.getResponseData());
                if (enabled)
                    listener.onResult(result);
            } else if (enabled)
                listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
        } else {
            // A null response or null code set is reported with code -1 only, and with the message
            // when the response exists.
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }
}
