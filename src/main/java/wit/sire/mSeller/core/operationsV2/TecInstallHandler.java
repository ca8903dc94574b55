/*
 * Converts a response into a UiResult for the stored listener. Unlike the other handlers, only
 * code 0 counts as success, and no response data is attached.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class TecInstallHandler extends TaskHandler {

	@Override
	public void onResult(OperationResponse result) {	
		
		if(result == null || result.getErrorCodes() == null){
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
		
		// A response with only {200} fails here and keeps 200 in its codes; {0,200} succeeds and
		// carries {200}.
		boolean success = result.getErrorCodes().remove(0);
		if(success){
			if(enabled){
				listener.onResult(new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage()));
			}
		// ERROR
		} else {
			if(enabled){
				listener.onResult(new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage()));
			}
		}
		
	}
	

}
