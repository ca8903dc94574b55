/*
 * Requests credentials for a sub-agent on a background thread and turns the reply into a UiResult
 * for the caller's callback. generateTecCredentials stores request code 190 and the listener, then
 * runs a ReportTask on the thread pool with this handler, and the task's reply comes back through
 * onResult. onResult reads the requestType and listener set here, so generateTecCredentials has to
 * run first. A reply counts as success when its error codes held 0 or 200, and on success the
 * decrypted pin becomes the result object.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.EntityTypedRequest;
import app.task.base.TaskHandler;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.EncryptedPinReply;

public class GenerateTecCredentialsHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            // Code 0 is removed first, and 200 only if 0 was absent, because || short-circuits.
            // For example, codes {0, 200} give success with {200} passed on, while {200} alone
            // gives success with an empty set.
            boolean success = response.getErrorCodes().remove(0)
                    || response.getErrorCodes().remove(200);

            if (success) {
                UiResult result = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                EncryptedPinReply reply = (EncryptedPinReply) response.getResponseData();
                // On success the response data is cast to EncryptedPinReply, so a reply of any
                // other type throws ClassCastException here.
                result.setObjectResult(reply.getDecryptedPin());

                reply.getDecryptedPin();
                if (enabled)
                    listener.onResult(result);
            } else {
                if (enabled)
                    listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
            }
        } else {
            // A null response or null code set is reported as a failure with the single code -1.
            // It keeps the response's message when there is a response.
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }

    public void generateTecCredentials(StatusCallback listener, Context context, Long subAgentId, EntityTypes entityType) {
        this.requestType = 190;
        this.listener = listener;
        this.context = null;

        EntityTypedRequest request = new EntityTypedRequest(requestType, subAgentId, entityType);
        // A new ReportTask is made for each call, since an AsyncTask instance can be executed only
        // once.
        task = new ReportTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }
}
