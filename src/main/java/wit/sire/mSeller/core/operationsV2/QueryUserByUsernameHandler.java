/*
 * Handles the reply to a lookup of a user by username. On success it goes straight on to login
 * with the returned user id; otherwise it reports the failure to the listener with the codes that
 * remain after code 0 is removed.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.QueryUserByUsernameResponse;

public class QueryUserByUsernameHandler extends TaskHandler {

    public LoginHandler loginHandler;


	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Forwarded so that a login already started from here is muted or unmuted along with this
		// handler.
		if (loginHandler!= null) {
            loginHandler.setEnabled(enabled);
        }
	}

	@Override
	public void onResult(OperationResponse result) {

		if (result != null && result.getErrorCodes() != null) {

				boolean status = result.getErrorCodes().remove(0);
				if (status){
                    //call login
                    loginHandler = new LoginHandler();
                    // The listener is handed to LoginHandler, which reports in place of this
                    // handler; the user id is sent as text and the last two arguments are null.
                    loginHandler.login(
                            listener,
                            context,
                            ((QueryUserByUsernameResponse) result.getResponseData()).getUserId().toString(),
                            null,
                            null);
				} else {
					if (enabled) {
						listener.onResult(new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage()));
					}
				}

			} else {
				if (enabled) {
					// A missing result or missing codes becomes a failure with the single code -1.
					listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null? result.getErrorMessage() : null));
				}
			}
	}

	
	
}
