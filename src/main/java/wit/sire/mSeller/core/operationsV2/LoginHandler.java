/*
 * Logs a seller in and, driven by the codes the server returns, chains downloads of reference
 * data, profiles and the product catalog. login stores the credentials and sends the cached
 * profiles version on a ReportTask. onResult then reports failure, attaches a LoginReply, or saves
 * the login and starts one child handler that carries the later steps as flags. Children are held
 * in fields so setEnabled and cancel can reach them.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.util.AppSettings;
import app.operation.request.ListQueryRequest;
import app.operation.request.NamedIdRequest;
import app.seller.report.AppContext;
import app.task.base.TaskHandler;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.Profiles;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.LoginReply;
import wit.sire.mSeller.common.protocol.response.LoginResponse;

public class LoginHandler extends TaskHandler {

	/**
	 * Set in onResult: catalog on code 11 or 12, reference data on 8 or 12, profiles on 28.
	 */
	public boolean catalogFlag=false;
	public boolean refDataFlag=false;
	public boolean profilesFlag=false;
	
	/**
	 * Non-null only once onResult starts that step; setEnabled and cancel check for null before
	 * use.
	 */
	public ProfilesHandler profilesHandler;
	public RefDataHandler refDataHandler;
	public ProdCatalogHandler prodCatalogHandler;
	
	/**
	 * Set by login. username is saved only on the code 9 path; the success path saves the username
	 * from the server's response.
	 */
	public String pin;
	public String username;
	public String userCode;

	@Override
	public void onResult(OperationResponse response) {

		// A missing response, code set or payload is reported as the single code -1 with result
		// false.
		if (response==null || response.getErrorCodes()==null || response.getResponseData()==null){
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),false,(response!=null?response.getErrorMessage():null)));
			return;
		}
		
		boolean result=false;
		// remove returns whether the code was there, so result is true when 0 or 200 came back,
		// and a removed code is not passed on to the listener.
		result=response.getErrorCodes().remove(0);
		result=result||response.getErrorCodes().remove(200); // remove error code 200
		
		// The unread and popup message flags become codes 1013 and 1014. They are added before the
		// filter below, so they make a response without 0 or 200 fail.
		if(response.getCommunicationClass()!=2)	{
				LoginResponse r=(LoginResponse)response.getResponseData();
				if(r.getUnredMessages()){
					response.getErrorCodes().add(1013);
				}
				if(r.getPopupMessages()){
					response.getErrorCodes().add(1014);
				}
		}
		// The download codes are filtered out, so a response carrying only them succeeds without
		// code 0. For example, codes {8} give result false and an empty filtered set, which leads
		// to a reference data download.
		Set<Integer> apiErrorCodes = new LinkedHashSet<Integer>();
		apiErrorCodes.addAll(response.getErrorCodes());
		apiErrorCodes.removeAll(Arrays.asList(8,10,11,12,24,25,28));
		if (!result && apiErrorCodes.size()!=0){
			if(response.getErrorCodes().contains(9)){
				AppContext.instance.saveLogin(userCode, pin, username, null,"-1",-1);
			}
			if (enabled) listener.onResult(new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage()));
		}else{
			if(response.getCommunicationClass()==2)	{
				LoginReply r=(LoginReply)response.getResponseData();
				UiResult uiResult = new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage());
				uiResult.setObjectResult(r);
				if (enabled) listener.onResult(uiResult);
			}else{
			
			LoginResponse r=(LoginResponse)response.getResponseData();
			AppContext.instance.saveLogin(userCode, pin, r.getUsername(), r.getName(),r.getUserProfile().toString(),r.getLowBalance());
			
			catalogFlag=response.getErrorCodes().contains(11)||response.getErrorCodes().contains(12);
			refDataFlag=response.getErrorCodes().contains(8)||response.getErrorCodes().contains(12);
			profilesFlag=response.getErrorCodes().contains(28);
			
			// Only one child starts, preferring reference data, then profiles, then catalog; the
			// later steps are handed to it as flags. For example, codes {0, 11, 25} set only
			// catalogFlag, so ProdCatalogHandler.load gets includeCode25 true and includeCode24
			// false.
			if(refDataFlag){
				refDataHandler=new RefDataHandler();
				refDataHandler.requestType=8;
				refDataHandler.listener=listener;
				refDataHandler.context=context;
				refDataHandler.chainToProfiles=profilesFlag;
				refDataHandler.chainToCatalog=catalogFlag;
				refDataHandler.includeCode25=response.getErrorCodes().contains(25);
				refDataHandler.includeCode24=response.getErrorCodes().contains(24);
				NamedIdRequest refDataRequest=new NamedIdRequest(refDataHandler.requestType, AppContext.instance.getAppInfo().getVersion(), AppSettings.instance.getString("data_element_key", "data"));
				refDataHandler.task = new ReportTask(refDataHandler);
				refDataHandler.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, refDataRequest);
			}else if(profilesFlag){
				profilesHandler=new ProfilesHandler();
				profilesHandler.execute(listener, context, catalogFlag, response.getErrorCodes().contains(25), response.getErrorCodes().contains(24), null, null, null, null, null, null, null);
			}else if(catalogFlag){
				prodCatalogHandler=new ProdCatalogHandler();
				prodCatalogHandler.load(listener, context, response.getErrorCodes().contains(25), response.getErrorCodes().contains(24));
			}else{
				if (enabled) listener.onResult(new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage()));
			}
		}}
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (profilesHandler!=null){
			profilesHandler.enabled=enabled;
			if (profilesHandler.catalogHandler!=null){
				profilesHandler.catalogHandler.enabled=enabled;
			}
		}
		if (refDataHandler!=null){
			refDataHandler.enabled=enabled;
			if (refDataHandler.catalogHandler!=null){
				refDataHandler.catalogHandler.enabled=enabled;
			}
		}
		if (prodCatalogHandler!=null){
			prodCatalogHandler.enabled=enabled;
		}
	}
	 public  void login(StatusCallback listener, Context context, String userCode, String pin, String username) {
			this.requestType=2;
			
			this.listener = listener;
			this.context = context;
			this.userCode=userCode;
			this.pin=pin;
			this.username=username;

			AppContext ac=AppContext.instance;
			Profiles p=ac.profiles;
			// Falls back to the tecData profiles, then to a new Profiles built from 0L and an
			// empty map, so the request always carries a version.
			if (p==null && (ac.profiles=ac.getTecData().getProfiles())==null) ac.profiles=new Profiles(0L,new HashMap<String, ArrayList<Integer>>());
			p=ac.profiles;
			
			ListQueryRequest r =new ListQueryRequest(this.requestType, userCode, ac.getAppInfo().getVersion(), ac.getDeviceInfo().getVersion(),(p!=null?p.getVersion():0L),pin);

			task = new ReportTask(this);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, r);
			
		}
	 
			@Override
			public void cancel() {
				if (profilesHandler!=null) profilesHandler.cancel();
				if (refDataHandler!=null) refDataHandler.cancel();
				if (prodCatalogHandler!=null) prodCatalogHandler.cancel();
				super.cancel();
			}

}
