/*
 * Maps the response for a top-sales request into a UiResult for the stored listener, using the
 * inherited requestType, listener and enabled fields. Null input yields a failure with code -1.
 * Success removes code 0 or 200, and only communication class 2 attaches a SalesTopReply payload.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.SalesTopReply;

public class StoreTopSalesHandler extends TaskHandler {
	
	public StoreTopSalesHandler(){
		super();
	}

	@Override
	public void onResult(OperationResponse result) {

		if(result == null || result.getErrorCodes() == null){
			if(this.enabled) this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null?result.getErrorMessage():null));
			return;
		}
	
		// Only the first matching code is removed: {0,200} leaves 200 in the result, {200} leaves
		// an empty set.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;	
		if(success){
			if(result.getCommunicationClass() == 2){
									
				// A payload of any other type throws ClassCastException here, before anything
				// reaches the listener.
				SalesTopReply object = (SalesTopReply)result.getResponseData();				
				UiResult uiResult = new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage());
				uiResult.setObjectResult(object);
				if(this.enabled) this.listener.onResult(uiResult);
				
			}else{
				if(this.enabled) this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
			}
		} else {
			if(this.enabled) this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(), success, result.getErrorMessage()));
		}
	}

}
