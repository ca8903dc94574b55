/*
 * Reports the outcome of registering a device. Code 0 in the codes means success and is removed;
 * the remaining codes and the message go to the listener, and a missing result or missing codes
 * becomes the code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class RegisterDeviceHandler extends TaskHandler {

	@Override
	public void onResult(OperationResponse result) {

		if (result != null && result.getErrorCodes() != null){
                boolean status = result.getErrorCodes().remove(0);
                if (enabled){
                    listener.onResult(new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage()));
                }
            }else {
                if (enabled) {
                    listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null? result.getErrorMessage() : null));
                }
            }
	}
	
}
