/*
 * Forwards a sale-confirmation reply to the listener as a UiResult whose success flag is whether
 * code 0 was present, with 0 removed from the forwarded codes; a missing reply or code set becomes
 * a failure with the single code -1, and nothing is sent while the handler is disabled.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class SaleConfirmationHandler extends TaskHandler {
    @Override
    public void onResult(final OperationResponse result) {
        if (result != null && result.getErrorCodes() != null) {
            final boolean success = result.getErrorCodes().remove(0);
            if (!this.enabled) {
                return;
            }
            this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(),
                    success, result.getErrorMessage()));
            return;
        } else {
            if (!this.enabled) {
                return;
            }
            this.listener.onResult(new UiResult(this.requestType,
                    new LinkedHashSet(Arrays.asList(-1)), false,
                    (result != null) ? result.getErrorMessage() : null));
        }
    }
}
