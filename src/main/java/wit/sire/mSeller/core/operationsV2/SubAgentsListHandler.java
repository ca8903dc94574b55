/*
 * Requests the sub-agents list and maps the reply to a UiResult for a StatusCallback.
 * requestSubAgentsList sets requestType 183 and the listener, then starts a ReportTask on the
 * thread pool. loadSubAgents and loadSubAgentsWithFlag are shortcuts into it. onResult follows the
 * shared pattern: -1 on null input, success on code 0 or 200, SubAgentsListReplyV2 payload for
 * communication class 2.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.SubAgentsListRequest;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.request.SubAgentsListReplyV2;

public class SubAgentsListHandler extends TaskHandler {

	public SubAgentsListHandler(){
		super();
	}
	
	/**
	 * Every call overwrites requestType, listener, context and task, so only the latest callback
	 * receives later results.
	 */
	public void requestSubAgentsList(StatusCallback statusCallback, Context context, Boolean excludeClearDebt, Boolean cashPayments, 
			String reference, String name, String tmn, Long beginCreationDate, String city, String active, Long maxLevel, 
			Integer sortField, Integer sortC1u0D1, Integer beginAt, String returnAmount, String code){
		
		// Request type 183 is both placed in the request and stamped on each UiResult below.
		requestType = 183;
		listener = statusCallback;
		this.context = null;
				
		//request
		OperationRequest[] array = new OperationRequest[1];
		// Builds the request from requestType, excludeClearDebt and cashPayments; every remaining
		// field is passed as null.
		array[0] = new SubAgentsListRequest(requestType, excludeClearDebt, cashPayments, null, null, null, null, null,
				null, null, null, null, null, null, null);

		task = new ReportTask(this);
		// The task is given this handler and runs on the shared pool, concurrently with other
		// AsyncTasks.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);
		
	}
	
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
		
		// Removing codes changes the response's collection: {0,200} succeeds and leaves {200}; {8}
		// fails and leaves {8}.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;
				
		if(success){
			if(result.getCommunicationClass() == 2){
									
				// Throws ClassCastException if the payload is not a SubAgentsListReplyV2; null
				// passes through.
				SubAgentsListReplyV2 object = (SubAgentsListReplyV2)result.getResponseData();
				
				UiResult uiResult = new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage());
				uiResult.setObjectResult(object);
				if(enabled){
					listener.onResult(uiResult);
				}
				
			}else{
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
	
	/**
	 * Passes excludeClearDebt as null and cashPayments as false.
	 */
	public void loadSubAgents(StatusCallback statusCallback){
		requestSubAgentsList(statusCallback, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null);
	}
	
	/**
	 * Same as loadSubAgents except that the given excludeClearDebt is forwarded.
	 */
	public void loadSubAgentsWithFlag(StatusCallback statusCallback, Boolean excludeClearDebt){
		requestSubAgentsList(statusCallback, null, excludeClearDebt, false, null, null, null, null, null, null, null, null, null, null, null, null);
	}
	
}
