/*
 * Turns an OperationResponse into a UiResult for the listener held in the inherited TaskHandler
 * fields, tagged with requestType. A null response or a null code collection becomes failure code
 * -1. Otherwise codes 0 or 200 mean success, and the response data is attached only when the
 * communication class is 2.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class StoreSalesEvolutionHandler extends TaskHandler {
	
	@Override
	public void onResult(OperationResponse result) {		
		if(result == null || result.getErrorCodes() == null){
			// The fallback set holds only -1, and the message is taken from the response whenever
			// the response itself is non-null.
			if(this.enabled) this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null?result.getErrorMessage():null));
			return;
		}
	
		// The check short-circuits, so with codes {0,200} only 0 is removed and 200 stays in the
		// UiResult; with {200,5} the UiResult carries {5}.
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
