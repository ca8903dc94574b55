/*
 * Reports a -1 failure to the stored listener when the response or its code collection is null.
 * For other responses it removes code 0 from the collection.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class SubAgentTransferPlafondHandler extends TaskHandler {

	@Override
	public void onResult(OperationResponse result) {

		if(result == null || result.getErrorCodes() == null){
			// The listener is called only when enabled is set.
			if(enabled){
				listener.onResult(
						new UiResult(requestType, 
								new LinkedHashSet<Integer>(
										Arrays.asList(-1)), 
								false, 
								(result != null) ? result.getErrorMessage() : null));
			}
			return;
		}
		
		result.getErrorCodes().remove(0);
		// a response carrying error codes is not handled and always fails here
		throw null;
	}

}
