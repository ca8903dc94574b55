/*
 * Starts a stats-period detail request for one entity and date range, then maps the response into
 * a UiResult for the caller's StatusCallback. loadSalesRecords fills requestType, listener and
 * context before starting the ReportTask, because onResult reads requestType and listener. The
 * result handling follows the shared pattern: -1 on null input, success on code 0 or 200, and a
 * SalesRecordsReply payload only for communication class 2.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.StatsPeriodDetailRequest;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.SalesRecordsReply;

public class StoreSalesRecordsHandler extends TaskHandler {
	
	public StoreSalesRecordsHandler(){
		super();
	}
	
	/**
	 * Each call replaces the listener, context and task, so a later call redirects results that
	 * onResult delivers afterwards to the newest listener.
	 */
	public void loadSalesRecords(StatusCallback listener, Context context, Long entityId, StatsPeriodType periodType, Long beginDate, Long endDate){
		// Request type 139 is both sent in the request and stamped on every UiResult this handler
		// emits.
		this.requestType = 139;
		this.listener = listener;
		this.context = context;
						
		OperationRequest[] array = new OperationRequest[1];
		array[0] = new StatsPeriodDetailRequest(this.requestType, entityId, periodType, beginDate, endDate);

		// The task is given this handler, and THREAD_POOL_EXECUTOR lets it run alongside other
		// AsyncTasks instead of waiting on the serial executor.
		this.task = new ReportTask(this);
		this.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);   
	}
	

	@Override
	public void onResult(OperationResponse result) {
		
		if(result == null || result.getErrorCodes() == null){
			if(this.enabled) this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null?result.getErrorMessage():null));
			return;
		}
	
		// With codes {0} success is true and the UiResult gets an empty collection; with {404} it
		// is false and carries {404}.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;	
		if(success){
			if(result.getCommunicationClass() == 2){
				
				// The cast throws ClassCastException if the payload has another type; a null
				// payload passes through as null.
				SalesRecordsReply object = (SalesRecordsReply)result.getResponseData();
				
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
