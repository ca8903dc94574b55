/*
 * Starts a stats-period request for one entity and date range and maps the reply to a UiResult for
 * the caller. loadTecSalesRecords sets requestType 141, the listener and the context before it
 * starts the ReportTask, since onResult reads them. onResult applies the shared rules: -1 on null
 * input, success on 0 or 200, and a SalesRecordsReply payload for communication class 2.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.StatsPeriodRequestD;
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

public class TecSalesRecordsHandler extends TaskHandler {
	
	public TecSalesRecordsHandler(){
		super();
	}
	
	/**
	 * A repeated call replaces the listener and task, so results reaching onResult after that go
	 * to the newest listener.
	 */
	public void loadTecSalesRecords(StatusCallback listener, Context context, Long entityId, StatsPeriodType periodType, Long beginDate, Long endDate){
		requestType = 141;
		this.listener = listener;
		this.context = context;
						
		OperationRequest[] array = new OperationRequest[1];
		// The request carries requestType, the entity id, the period type and both dates as given,
		// nulls included.
		array[0] = new StatsPeriodRequestD(requestType,  entityId, periodType, beginDate, endDate);

        task = new ReportTask(this);
		// Runs on the shared thread pool, so it does not queue behind other AsyncTasks.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);    
	}
	

	@Override
	public void onResult(OperationResponse result) {
		
		if(result == null || result.getErrorCodes() == null){
			if(enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null?result.getErrorMessage():null));
			return;
		}
	
		// Codes {0} succeed with an empty set left; {200,4} succeed with {4}; {4} fails with {4}.
		boolean success = result.getErrorCodes().remove(0) || result.getErrorCodes().remove(200) ? true : false;	
		if(success){
			if(result.getCommunicationClass() == 2){		
				
				// A payload of another type throws ClassCastException, so nothing reaches the
				// listener.
				SalesRecordsReply object = (SalesRecordsReply)result.getResponseData();
					
				UiResult uiResult = new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage());
				uiResult.setObjectResult(object);
				if(enabled) listener.onResult(uiResult);
				
			}else{
				if(enabled) listener.onResult(new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage()));
			}
		} else {
			if(enabled) listener.onResult(new UiResult(requestType, result.getErrorCodes(), success, result.getErrorMessage()));
		}
		
	}

}
