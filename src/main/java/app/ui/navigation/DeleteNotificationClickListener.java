/*
 * Deletes the notification shown in the activity's current reply. It closes the dialog, shows
 * progress, then configures a delete handler stored on the activity. That handler runs a single
 * request on the shared thread pool and reports back to the activity, which it uses as its
 * listener.
 */
package app.ui.navigation;

import android.app.Application;
import android.os.AsyncTask;
import android.view.View;

import app.operation.request.DurationRequest;
import app.seller.report.task.ReportTask;
import app.task.base.TaskHandler;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.DeleteNotificationHandler;

public class DeleteNotificationClickListener implements View.OnClickListener {
    public final NavigationBaseActivity activity;

    public DeleteNotificationClickListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Close the dialog
        activity.dialog.dismiss();
        // Delete the currently selected notification
        activity.showNotificationProgress();
        // The handler is kept on the activity so it stays reachable while its task runs.
        activity.deleteHandler = new DeleteNotificationHandler();
        TaskHandler handler = activity.deleteHandler;
        Application application = activity.getApplication();
        // The id comes from the activity's current notificationReply, so a reply must already be
        // loaded before this click.
        Long notificationId = activity.notificationReply.getNotification().getNotificationId();
        handler.requestType = 167;
        handler.listener = activity;
        handler.context = application;
        // The request carries the handler's own request type along with the notification id.
        DurationRequest request = new DurationRequest(handler.requestType, notificationId);
        // The task is stored on the handler before it starts.
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        // On the thread pool executor, this task can run alongside other AsyncTasks instead of
        // waiting behind them in the default serial queue.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
    }
}
