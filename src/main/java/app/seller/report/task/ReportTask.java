/*
 * Runs one operation request off the UI thread: it looks up the composer and parser for the
 * request's operation id, composes a message, sends it through a request handler and turns the
 * reply or an error code into an OperationResponse. A communication class of 2 selects the REST
 * handler, any other the SMS one. Handlers report progress through reportProgress, which
 * publishProgress moves to onProgressUpdate on the UI thread, where the listener receives both
 * progress and the final result.
 */
package app.seller.report.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import app.network.request.RequestHandler;
import app.network.request.RestRequestHandler;
import app.network.request.SmsRequestHandler;
import app.operation.MessageComposer;
import app.operation.ResponseParser;
import app.seller.report.AppContext;
import app.seller.report.AppServices;
import app.seller.report.ComposerFactory;
import app.task.base.TaskListener;
import wit.sire.mSeller.common.model.ComposedMessage;
import wit.sire.mSeller.common.model.NetworkResponse;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ProgressStatus;

public class ReportTask extends AsyncTask<OperationRequest, ProgressStatus, OperationResponse> implements ReportListener{

	public TaskListener listener ;
	
	public ReportTask(TaskListener listener){
		super() ;
		this.listener = listener ;
	}

	@Override
	public OperationResponse doInBackground(OperationRequest... params) {
		// Only the first request is used; any further arguments are ignored.
		int operationId = params[0].getOperationId() ;

		ComposerFactory services = null ;
		// Reads the shared factory under the AppServices class lock; it must be set before the
		// task runs or the lookups below throw a NullPointerException.
		synchronized(AppServices.class){
			services = AppServices.services ;
		}
		MessageComposer composer = services.getRequestComposer(operationId) ;
		ResponseParser parser = services.getResponseParser(operationId) ;
		
		ComposedMessage message = composer.getComposedMessage(params[0]) ;
		
		NetworkResponse networkResponse ;
		if (message != null){
			int preferedCommunicationClass = message.getCommunicationClass() ;
			
			ArrayList<RequestHandler> handlerList = new ArrayList<RequestHandler>() ;
			
			RequestHandler currentHandler ;
			if (preferedCommunicationClass != 2){
				currentHandler = new SmsRequestHandler(this) ;
				currentHandler.next = null ;
			} else {
				currentHandler = new RestRequestHandler(this) ;				
			}
			handlerList.add(currentHandler) ;
			
			boolean hasCellular = true ;
			TelephonyManager tm = (TelephonyManager)AppContext.instance.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getSimState() != TelephonyManager.SIM_STATE_READY)
				hasCellular = false ;
		
			boolean offline = false ;
			if(AppContext.workOffline)
				offline = true ;
			
			// Network counts as missing only when the SIM is not ready and offline mode is on
			// together; that case yields error 1002.
			boolean hasNetwork = hasCellular || !offline ;
			
			if (hasNetwork){
				
				boolean wifi ;
				if (preferedCommunicationClass == 2){
					wifi = false ;
				} else {
					wifi = true ;
					ConnectivityManager connManager = (ConnectivityManager)AppContext.instance.getSystemService(Context.CONNECTIVITY_SERVICE) ;
		
					NetworkInfo info = connManager.getActiveNetworkInfo() ;
					if(info != null){
						// only a mobile connection without wifi selects the first handler
						if ( !connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() ) {
				            if (connManager.getNetworkInfo (ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) {
				                wifi = false ;
				            }
				        }
					}
				}
				
				if (wifi)
					currentHandler = handlerList.get(handlerList.size() - 1) ;
				else
					currentHandler = handlerList.get(0) ;
				
				NetworkResponse parcial ;
				// Tries handlers along their next links while the error code is 9999; any other
				// code, or reaching the end of the chain, stops the loop.
				do{
					parcial = currentHandler.send(message) ;
					// A handler that cannot build the request (a header name missing from the settings)
					// answers null, which is reported like any other failure, as -1.
					if (parcial == null)
						parcial = new NetworkResponse(-1, null) ;
					if(parcial.getErrorCode() != 9999){
						break ;
					}
					
					if(currentHandler.next == null)
						break ;
					
					currentHandler = currentHandler.next ;
				} while (true) ;
	
				// A 9999 still left after the last handler is reported as -1.
				if (parcial.getErrorCode() == 9999)
					parcial.setErrorCode(-1) ;
				
				networkResponse = parcial ;
				
			} else {
				networkResponse = new NetworkResponse(1002, null) ;
			}
			
			String httpResponse = networkResponse.getResponse() ;
			// Only a reply with a body is parsed; otherwise the error code goes to
			// parseInternalError.
			if (httpResponse != null)
				return parser.parseResponse(operationId, httpResponse) ;
		} else {
			// A null composed message is reported as error 404.
			networkResponse = new NetworkResponse(404, null) ;
		}
		
		return parser.parseInternalError(operationId, networkResponse) ;
	}
	
	@Override
	public void onPostExecute(OperationResponse response){
		listener.onResult(response) ;
	}
	
	@Override
	public void onProgressUpdate(ProgressStatus... progress){
		listener.onProgress(progress[0]) ;
	}
	
	public void reportProgress(ProgressStatus progress){
		this.publishProgress(progress) ;
	}

}
