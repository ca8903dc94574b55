package app.task.base;

import android.content.Context;
import android.os.AsyncTask;

import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ProgressStatus;
import wit.sire.mSeller.common.model.UiResult;

/**
 * Forwards task callbacks to the listener only while enabled; cancel() clears the flag first, so
 * callbacks that arrive after cancelling are dropped.
 */
public abstract class TaskHandler implements TaskListener {
    /**
     * The application context
     */
    public Context context;

    /**
     * A reference to the background task
     */
    public ReportTask task;

    /**
     * An object to invoke methods after completion or progress update
     */
    public StatusCallback listener;

    /**
     * The flag that indicates if the handler is enabled
     */
    public volatile boolean enabled;

    /**
     * The type of the initial request that triggered the task
     */
    public int requestType;

    /**
     * The date formatter
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy:kk:mm:ss", Locale.getDefault());

    public TaskHandler() {
        enabled = true;
    }

    @Override
    public void onProgress(ProgressStatus progressStatus) {
        // The listener must be set before any progress arrives while enabled.
        if (enabled)
            listener.onProgress(progressStatus);
    }

    @Override
    public void onResult(OperationResponse<?> response) {
        if (enabled) {
            // A missing response or one without a code set is reported as a failure with the
            // single code -1; the message is passed only when a response exists.
            if (response == null || response.getErrorCodes() == null) {
                listener.onResult(new UiResult(requestType, new LinkedHashSet(Arrays.asList(new Integer[]{
                        Integer.valueOf(-1)
                })), false, response != null ? response.getErrorMessage() : null));
            } else {
                // Removes the success code 0 from the codes; true if it was there
                boolean flag = response.getErrorCodes().remove(0);
                // The listener gets the codes with 0 already removed, and success is signalled
                // only by the flag.
                StatusCallback statuscallback = listener;
                int i = requestType;
                Set set = response.getErrorCodes();
                String s = response.getErrorMessage();
                statuscallback.onResult(new UiResult(i, set, flag, s));
            }
        }
    }

    /**
     * Cancels the background task
     */
    public void cancel() {
        // Disabled before cancelling, so a result delivered while the task stops is not forwarded.
        enabled = false;
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Checks if the background task is running
     *
     * @return True if running, false otherwise
     */
    public boolean isRunning() {
        // False when no task is attached, and also while it is still pending or already finished.
        return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Disables/enables this handler
     *
     * @param enabled The flag to disable/enable this handler
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
