/*
 * Callbacks through which a task reports progress updates and then delivers its final operation
 * response.
 */
package app.task.base;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ProgressStatus;

public interface TaskListener {
    public abstract void onProgress(ProgressStatus progressstatus);

    public abstract void onResult(OperationResponse<?> operationresponse);
}
