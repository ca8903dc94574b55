/*
 * Delivers a UiResult for requestType to the stored listener whenever enabled is set. Null
 * responses or null codes give a failure carrying only -1. Removing code 0 or 200 marks success,
 * and for communication class 2 the raw response data rides along as the object result.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class StoreSalesObjectivesHandler extends TaskHandler{

	@Override
	public void onResult(OperationResponse result) {
		
		if(result == null || result.getErrorCodes() == null){
			// When result is non-null but its codes are null, its error message is still passed on
			// with the -1 code.
			if(this.enabled) this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null?result.getErrorMessage():null));
			return;
		}
	
		// This removal changes the response's own code collection, so the UiResult sees only what
		// remains; for {0,3} that is {3}.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;

		if(success){
			if(result.getCommunicationClass() == 2){
									
				UiResult uiResult = new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage());
				uiResult.setObjectResult(result.getResponseData());
				if(this.enabled) this.listener.onResult(uiResult);
				
			}else{
				if(this.enabled) this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
			}
		} else {
			if(this.enabled) this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
		}		
	}	
	


}
