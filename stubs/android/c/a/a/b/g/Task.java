// Stands in for Google Play services Tasks: Task, which no registry here serves.
package c.a.a.b.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of some work, once it is done: a value or an exception. Completion listeners run on the main thread.
 */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    void setResult(T result) {
        finish(result, null);
    }

    void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(T result, Exception exception) {
        List<Runnable> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            post(listener);
        }
    }

    /**
     * Calls {@code listener} on the main thread once the task is done, unless {@code activity} is destroyed by then.
     */
    public Task<T> addOnCompleteListener(final Activity activity, final OnCompleteListener<T> listener) {
        Runnable call = () -> {
            if (!activity.isDestroyed()) {
                listener.onComplete(this);
            }
        };
        synchronized (this) {
            if (!complete) {
                listeners.add(call);
                return this;
            }
        }
        post(call);
        return this;
    }

    /**
     * The task of {@code continuation} run on this task's result, or a task failed like this one.
     */
    public <R> Task<R> m(SuccessContinuation<? super T, R> continuation) {
        if (!isComplete()) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (!isSuccessful()) {
            Task<R> failed = new Task<>();
            failed.setException(getException());
            return failed;
        }
        try {
            return continuation.then(result);
        } catch (Exception ex) {
            Task<R> failed = new Task<>();
            failed.setException(ex);
            return failed;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
