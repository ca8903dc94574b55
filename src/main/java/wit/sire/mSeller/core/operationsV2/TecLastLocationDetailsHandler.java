/*
 * Maps a response into a UiResult for the stored listener under requestType, provided enabled is
 * set. Null input gives a failure with -1. Codes 0 or 200 mean success, and communication class 2
 * adds the raw response data as the object result.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class TecLastLocationDetailsHandler extends TaskHandler{

	@Override
	public void onResult(OperationResponse result) {
		
		if(result == null || result.getErrorCodes() == null){
			// The -1 set is built fresh on each call. The message comes from the response if one
			// exists.
			if(this.enabled) this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null?result.getErrorMessage():null));
			return;
		}
	
		// The removal mutates the response's codes: {0} leaves an empty set, {200,1} leaves {1}.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;	
		if(success){
			if(result.getCommunicationClass() == 2){
				UiResult uiResult = new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage());
				// The data is stored uncast, so its type is left to the listener.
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
