/*
 * Turns a response into a UiResult for the stored listener, tagged with requestType and sent only
 * when enabled. Null input yields failure code -1. Codes 0 or 200 mean success, and for
 * communication class 2 the response data is attached uncast.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class TecSalesObjectivesHandler extends TaskHandler {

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
		
		// This mutates the response's codes: with {0,6} the UiResult carries {6}; with {6} success
		// is false and it carries {6}.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;
		if(success){
			if(result.getCommunicationClass() == 2){
				
				UiResult uiResult = new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage());
				// Only the class-2 path attaches data; other successes arrive without an object
				// result.
				uiResult.setObjectResult(result.getResponseData());			
				if(enabled){
					listener.onResult(uiResult);
				}
			}
			else {
				if(enabled){
					listener.onResult(new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage()));
				}
			}
		} else {
			if(enabled){
				listener.onResult(new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage()));
			}
		}	
		
	}
	

}
