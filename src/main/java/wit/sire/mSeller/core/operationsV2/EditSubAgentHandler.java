/*
 * Sends a sub-agent edit request through ReportTask and turns the returned OperationResponse into
 * a UiResult for the caller's StatusCallback. editSubAgent sets the requestType and listener
 * fields that onResult reads, then starts the task with this handler. In onResult, removing code 0
 * or else 200 from the error codes marks success. A successful class 2 response passes its
 * BooleanReply on as the object result, and nothing reaches the listener while enabled is false.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;

import app.operation.request.SellerDetailRequest;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;
import app.seller.report.task.ReportTask;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BooleanReply;

public class EditSubAgentHandler extends TaskHandler {
    @Override
    public void onResult(OperationResponse aOperationResponse) {
        if (aOperationResponse != null) {
            if (aOperationResponse.getErrorCodes() != null) {
                // {0, 200} becomes {200} with result true, since || stops after the first removal.
                boolean result = aOperationResponse.getErrorCodes().remove(0)
                                 || aOperationResponse.getErrorCodes().remove(200);

                if (result) {
                    if (aOperationResponse.getCommunicationClass() == 2) {
                        // The cast throws ClassCastException if the response data is not a
                        // BooleanReply.
                        BooleanReply _reply = (BooleanReply) aOperationResponse.getResponseData();
                        UiResult _result = new UiResult(requestType, aOperationResponse.getErrorCodes(), result, aOperationResponse.getErrorMessage());
                        _result.setObjectResult(_reply);

                        if (enabled) {
                            listener.onResult(_result);
                        }
                        return;
                    }
                }

                if (enabled) {
                    listener.onResult(new UiResult(requestType,
                            aOperationResponse.getErrorCodes(),
                            result,
                            aOperationResponse.getErrorMessage()));
                }
            }
            else {
                if (enabled) {
                    listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, aOperationResponse != null ? aOperationResponse.getErrorMessage() : null));
                }
            }
        }
        else {
            if (enabled) {
                // A null response is reported as failure with code -1 and a null message.
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, aOperationResponse != null ? aOperationResponse.getErrorMessage() : null));
            }
        }
    }

    /**
     * Request type 184 is stored in the field so that both the SellerDetailRequest and the
     * UiResult built in onResult carry it. The fields are set before execute so the reply is built
     * for this call and sent to this caller's listener.
     */
    public void editSubAgent(StatusCallback aListener, Context applicationContext, Long id, String name, String address, String nif, String phoneNumber) {
        requestType = 184;
        listener = aListener;
        context = null;
        // A null phoneNumber is sent as an empty string.
        if (phoneNumber == null) {
            phoneNumber = "";
        }

        SellerDetailRequest request =
                new SellerDetailRequest(requestType, id, name, address, nif, phoneNumber);
        new ReportTask(this).execute(request);
    }
}
