/*
 * Reports a seller plafond operation's outcome as a UiResult holding only requestType, the
 * remaining error codes, a success flag and the message; no response data is attached. A null
 * response or null error set becomes failure with code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class SetSellerPlafondHandler extends TaskHandler {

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

        // Success and failure share this single report, differing only in the flag.
        if (!enabled)
            return;

        listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
    }
}
