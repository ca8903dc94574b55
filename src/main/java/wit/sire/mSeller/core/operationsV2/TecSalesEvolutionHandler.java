/*
 * Converts a response into a UiResult for the stored listener, guarded by enabled. A null response
 * or null code collection becomes a -1 failure. Removing code 0 or 200 decides success, and
 * communication class 2 attaches the response data without a cast.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class TecSalesEvolutionHandler extends TaskHandler {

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
		
		// Only one success code is removed: {0,200} leaves {200}, {200} leaves an empty
		// collection.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;		
		if(success){
			if(result.getCommunicationClass() == 2){
				
				// The UiResult is built even when enabled is false; only its delivery is skipped.
				UiResult uiResult = new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage());
				uiResult.setObjectResult(result.getResponseData());
				
				if(this.enabled){
					listener.onResult(uiResult);
				}
				
			}else{
				if(this.enabled){
					listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
				}
			}
		} else {
			if(this.enabled){
				listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
			}
		}	
		
	}	
	

}
