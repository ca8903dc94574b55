/*
 * Turns a server reply into a UiResult for the listener. A missing response or code set becomes
 * code -1; otherwise code 0 decides success, and a communication class 2 reply also carries its
 * raw payload as object result.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class MarkNotificationAsReadHandler extends TaskHandler {
		
		@Override
		public void onResult(OperationResponse response) {
			if (response==null || response.getErrorCodes()==null){
				if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),false,(response!=null?response.getErrorMessage():null)));
				return;
			}
			
			// Removing code 0 both marks success and drops it from the codes sent to the listener.
			boolean result=response.getErrorCodes().remove(0);
			
			if(response.getCommunicationClass()==2)	{
				
				UiResult uiResult = new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage());
				uiResult.setObjectResult(response.getResponseData());
				if (enabled) listener.onResult(uiResult);
				return;
			}
			if (enabled) listener.onResult(new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage()));
		}
	}
