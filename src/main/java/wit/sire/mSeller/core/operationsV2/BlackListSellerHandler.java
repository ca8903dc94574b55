/*
 * Reports the result of a seller blacklist operation to the listener while the handler is enabled.
 * Only the presence of code 0 decides the outcome. The server's codes are replaced by the fixed
 * set {0} on success or {-1} on failure, and a missing response or code set also yields {-1}.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class BlackListSellerHandler extends TaskHandler {

  @Override
  public void onResult(OperationResponse response) {

    if (response==null || response.getErrorCodes() == null) {
      if (this.enabled)
        this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, (response != null) ? response.getErrorMessage(): null));
    } else {
      // Any codes other than 0 are discarded, so the listener in this handler only ever receives
      // {0} or {-1}.
      if (response.getErrorCodes().remove(0)) {
        // a successful response is reported with code 0
        if (this.enabled)
          this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<>(Arrays.asList(0)), true, response.getErrorMessage()));
        // Returning here stops the failure report below from also being sent.
        return;
      }
      if (this.enabled)
        this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, response.getErrorMessage()));
    }
  }
}
