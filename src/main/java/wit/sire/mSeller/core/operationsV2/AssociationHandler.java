/*
 * Handles the reply to an agent association request. On success, meaning code 0 was present and
 * removed, it stores the TEC state from the response data in the application context. It then
 * reports the remaining codes to the listener when enabled. A null response or null code set is
 * reported as a failure with code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.seller.report.AppContext;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.AssociationResponse;

/**
 * The task handler to deal with the agent association.
 *
 */
public class AssociationHandler extends TaskHandler {

	@Override
	public void onResult(OperationResponse result) {

		if (result != null && result.getErrorCodes() != null) {
            // Only code 0 counts as success here; a response carrying 200 is reported as a
            // failure.
            boolean success = result.getErrorCodes().remove(0);
            // On success, the response data must be an AssociationResponse with a non-null TEC
            // state. It is cast and unboxed with intValue, so anything else throws before the
            // listener is told.
            if (success){
                // saved the TEC state
                AppContext.instance.saveTecState(((AssociationResponse) result.getResponseData()).getTecState().intValue());
            }
            // The TEC state is saved even when the handler is disabled; only the notification
            // depends on the flag.
            if (this.enabled){
                this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
            }
		} else {
			if (this.enabled)
                this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, (result != null) ? result.getErrorMessage() : null));
        }
	}
}
