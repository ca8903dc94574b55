/*
 * Flips the read state of the notification shown in the current reply. A notification already
 * viewed is marked unread; any other is marked read. Each branch keeps its own handler on the
 * activity, uses a different request type and request class, and runs one task on the shared
 * thread pool with the activity as its listener.
 */
package app.ui.navigation;

import android.app.Application;
import android.os.AsyncTask;
import android.view.View;

import app.operation.request.AmountRequest;
import app.operation.request.ValueRequest;
import app.seller.report.task.ReportTask;
import app.task.base.TaskHandler;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.MarkNotificationAsReadHandler;
import wit.sire.mSeller.core.operationsV2.MarkNotificationAsUnReadHandler;

public class ToggleReadClickListener implements View.OnClickListener {
    public final NavigationBaseActivity activity;

    public ToggleReadClickListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Close the dialog
        activity.dialog.dismiss();
        // Toggle the read state of the current notification
        activity.showNotificationProgress();
        // The current viewed state decides the direction: viewed goes to unread, not viewed goes
        // to read.
        if (activity.notificationReply.getNotification().isViewed()) {
            // The unread handler is stored in its own activity field, separate from the read
            // handler, so both stay reachable.
            activity.markAsUnreadHandler = new MarkNotificationAsUnReadHandler();
            TaskHandler handler = activity.markAsUnreadHandler;
            Application application = activity.getApplication();
            Long notificationId = activity.notificationReply.getNotification().getNotificationId();
            handler.requestType = 169;
            handler.listener = activity;
            handler.context = application;
            // Both the request and the handler carry the same request type.
            ValueRequest request = new ValueRequest(handler.requestType, notificationId);
            ReportTask task = handler.task = new ReportTask(handler);
            OperationRequest[] requests = {request};
            // Running on the thread pool keeps this task from waiting behind other AsyncTasks.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        } else {
            // A notification that is not yet viewed goes down this branch and is marked read.
            activity.markAsReadHandler = new MarkNotificationAsReadHandler();
            TaskHandler handler = activity.markAsReadHandler;
            Application application = activity.getApplication();
            Long notificationId = activity.notificationReply.getNotification().getNotificationId();
            handler.requestType = 166;
            handler.listener = activity;
            handler.context = application;
            // This branch builds an AmountRequest where the other builds a ValueRequest; both
            // carry the notification id.
            AmountRequest request = new AmountRequest(handler.requestType, notificationId);
            ReportTask task = handler.task = new ReportTask(handler);
            OperationRequest[] requests = {request};
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        }
    }
}
