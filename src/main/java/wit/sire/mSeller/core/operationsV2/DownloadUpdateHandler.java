/*
 * Reports the outcome of an update download to the listener as a UiResult with request type -1.
 * Success is whether code 0 was among the response's error codes. If the response or its code
 * collection is null, the listener is not called.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class DownloadUpdateHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse aOperationResponse) {

        if (aOperationResponse != null) {
            if (aOperationResponse.getErrorCodes() != null) {
                // Only code 0 counts, and removing it leaves any other codes to be forwarded with
                // the success result.
                boolean result = aOperationResponse.getErrorCodes().remove(0);

                if (result) {
                    if (enabled) {
                        listener.onResult(new UiResult(-1,
                                aOperationResponse.getErrorCodes(),
                                result, aOperationResponse.getErrorMessage()));
                    }

                } else {
                    // On failure the received codes are replaced by the single code 1, and a null
                    // message becomes an empty string.
                    if (enabled) {
                        listener.onResult(new UiResult(-1,
                                new LinkedHashSet<>(Arrays.asList(1)),
                                false,
                                aOperationResponse.getErrorMessage() != null ? aOperationResponse.getErrorMessage() : ""));
                    }

                }

            }
        }
    }
}
