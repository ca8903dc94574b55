/*
 * Requests the stores list and hands the outcome to a StatusCallback. loadStoresList sets
 * requestType 105 and the listener, starts a ReportTask on the thread pool, and onResult turns the
 * response into a UiResult. Null responses become a -1 failure, codes 0 or 200 mean success, and a
 * StoresListReply payload is attached only for communication class 2.
 */
package wit.sire.mSeller.core.operationsV2;

import android.os.AsyncTask;

import app.operation.request.StoresListRequest;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.StoresListReply;

public class StoresListHandler extends TaskHandler{
	
	public StoresListHandler(){
		super();
	}
	
	/**
	 * The callback is the only input; all filter fields of the request are fixed.
	 */
	public void loadStoresList(StatusCallback listener){
		
		this.requestType = 105;
		this.listener = listener;
		// No Context is kept for this request, so anything reading the inherited context sees
		// null.
		this.context = null;
				
		OperationRequest[] array = new OperationRequest[1];
		// The request carries requestType, false, and null for each other field.
		array[0] = new StoresListRequest(this.requestType,null, false, null, null, null, null, null, null, null, null, null);

		this.task = new ReportTask(this);
		// Runs on the shared pool, so several handler requests can be in flight at once.
		this.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array); 
	}

	@Override
	public void onResult(OperationResponse result) {
				
		if(result == null || result.getErrorCodes() == null){
			if(this.enabled) this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null?result.getErrorMessage():null));
			return;
		}
	
		// Code 0 is tried first; only when it is absent is 200 removed, e.g. {200,9} leaves {9}.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;		
		if(success){
			if(result.getCommunicationClass() == 2){
				
				// A null payload is attached as null; a payload of another type throws
				// ClassCastException.
				StoresListReply object = (StoresListReply)result.getResponseData();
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
