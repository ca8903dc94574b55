/*
 * Starts an agent billing statement list request for a period and turns its reply into a UiResult
 * for the caller's listener. fetchStatementList stores the request type, listener and context on
 * the handler, then runs a ReportTask that calls back into onResult. onResult judges success by
 * removing code 0 or 200 from the error set and reports only while enabled is set.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.PeriodRequest;
import app.task.base.TaskHandler;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.UiResult;

public class AgentBillingStatementListHandler extends TaskHandler {
    /**
     * Fields are assigned before the task starts, so onResult, which reads requestType and
     * listener, sees the values of this call.
     */
    public void fetchStatementList(StatusCallback listener, Context context, Long accountId, StatsPeriodType statsPeriodType, Long from, Long to) {
        this.requestType = 198;
        this.listener = listener;
        this.context = context;
        // The account id and period bounds are passed on as given, possibly null since they are
        // boxed Longs.
        PeriodRequest request = new PeriodRequest(this.requestType, accountId, statsPeriodType, from, to);
        this.task = new ReportTask(this);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void onResult(OperationResponse operationResponse) {
        if (operationResponse != null && operationResponse.getErrorCodes() != null) {
            // Codes 0 and 200 mean success and are not passed on as errors
            boolean resultStatus = operationResponse.getErrorCodes().remove(0)
                    || operationResponse.getErrorCodes().remove(200);
            // When both 0 and 200 are present, || stops after removing 0, so 200 stays among the
            // codes passed on.
            if (resultStatus) {
                // Only class 2 replies attach their data. Others report success without an object
                // result.
                if (operationResponse.getCommunicationClass() == 2) {
                    UiResult result = new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage());
                    result.setObjectResult(operationResponse.getResponseData());
                    if (enabled)
                        listener.onResult(result);
                } else {
                    if (enabled)
                        this.listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), true, operationResponse.getErrorMessage()));
                }
            } else {
                if (enabled)
                    this.listener.onResult(new UiResult(this.requestType, operationResponse.getErrorCodes(), false, operationResponse.getErrorMessage()));
            }
        } else {
            // A null response or code set becomes failure code -1, with the message kept when the
            // response exists.
            if (enabled)
                this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),
                        false, (operationResponse != null) ? operationResponse.getErrorMessage() : null));
        }
    }
}
