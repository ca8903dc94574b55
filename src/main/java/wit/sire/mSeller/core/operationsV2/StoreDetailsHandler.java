/*
 * Reports the outcome of a store details operation to the stored listener. A null response or null
 * error set becomes failure with code -1. Otherwise success is decided from the error set. On
 * success with communication class 2, the data is read as a StoreDetailsReply and only its store
 * is passed on. Other outcomes carry codes, flag and message only, and nothing is reported while
 * enabled is false.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.StoreDetailsReply;

public class StoreDetailsHandler extends TaskHandler {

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
                // Data of another type throws ClassCastException here. Null data passes the cast
                // but then throws NullPointerException at getStore.
                StoreDetailsReply reply = (StoreDetailsReply) response.getResponseData();
                UiResult uiResult = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                // The store taken from the reply, not the reply itself, becomes the object result.
                uiResult.setObjectResult(reply.getStore());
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
