/*
 * Reports the outcome of a store active entities operation as a UiResult tagged with requestType.
 * A null response or null error set gives failure with the single code -1. Otherwise success is
 * read from the error set. On success with communication class 2, the response data is attached as
 * a plain object without a cast. No report is sent while enabled is false.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class StoreActiveEntitiesHandler extends TaskHandler {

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

        // For codes {0, 3}, the trimmed set {3} goes out with success true, so the remaining codes
        // travel alongside a successful flag.
        if (success) {
            // communication class 2 carries the response data
            if (response.getCommunicationClass() == 2) {
                UiResult uiResult = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                uiResult.setObjectResult(response.getResponseData());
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
