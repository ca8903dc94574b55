/*
 * Turns a response into a UiResult for the stored listener when enabled is set. A null response or
 * null codes gives failure code -1. Success needs code 0 or 200, and only communication class 2
 * attaches the response data, uncast.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class TecSalesDistributionHandler extends TaskHandler {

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
		
		// Short-circuits after removing 0, so {0,200} still reports 200; {3} fails and reports
		// {3}.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;		
		if(success){
			if(result.getCommunicationClass() == 2){
				
				UiResult uiResult = new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage());
				// The payload is not cast here; a null payload is attached as null.
				uiResult.setObjectResult(result.getResponseData());
				if(enabled){
					listener.onResult(uiResult);
				}
				
			}else{
				if(enabled){
					listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
				}
			}
		} else {
			if(enabled){
				listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
			}
		}	
	}
	

}
