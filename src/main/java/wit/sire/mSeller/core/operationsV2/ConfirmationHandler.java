/*
 * Converts a reply into a UiResult for the inherited listener, with code 0 meaning success. A null
 * reply or null code set becomes failure code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.ConfirmationResponse;

public class ConfirmationHandler extends TaskHandler  {

    @Override
    public void onResult(OperationResponse resp) {
        if (resp != null && resp.getErrorCodes() != null) {
            // remove(0) also drops the code, so {0} is forwarded as an empty set with success
            // true.
            boolean isSuccess = resp.getErrorCodes().remove(0);
            if(isSuccess){
                // On success the data must be a ConfirmationResponse with a non-null tec state,
                // because it is cast and then unboxed.
                ConfirmationResponse response = (ConfirmationResponse) resp.getResponseData();
                response.getTecState().intValue();
            }

            if(!enabled) {
                return;
            }

            listener.onResult(new UiResult(requestType, resp.getErrorCodes(), isSuccess, resp
                    .getErrorMessage()));
            return;
        } else if (!enabled) {
            return;
        } else {
            listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays
                    .asList(-1)), false, resp == null ? null : resp.getErrorMessage()));
        }
    }
}
