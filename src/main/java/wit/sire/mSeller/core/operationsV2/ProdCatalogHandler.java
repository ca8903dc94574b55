/*
 * Downloads the product catalog, installs it in the app context when its version is non-zero, and
 * reports to the listener. load records whether codes 25 and 24 from an earlier step must be
 * carried along, sets request type 27 and runs the request. onResult appends those codes to the
 * reply's set, so the listener sees them whatever the outcome, then stores the catalog on success.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.CardIdRequest;
import app.seller.report.AppContext;
import app.task.base.TaskHandler;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ProductCatalog;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetProductCatalogResponse;

public class ProdCatalogHandler extends TaskHandler {

	public boolean includeCode25=false;
	public boolean includeCode24=false;
	
	@Override
	public void onResult(OperationResponse response) {
		if (response==null || response.getErrorCodes()==null){
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),false,(response!=null?response.getErrorMessage():null)));
			return;
		}

		// Removing code 0 both marks success and keeps it out of the codes the listener gets.
		boolean result=response.getErrorCodes().remove(0);
		
		if (includeCode25){
			// The codes are copied into a new ordered set and replaced, so 25 follows the server's
			// codes; 24 is added after it in the same way.
			Set<Integer> es = new LinkedHashSet<Integer>();
			es.addAll(response.getErrorCodes());
			es.add(25);
			response.setErrorCodes(es);
		}
		
		if (includeCode24){
			Set<Integer> es = new LinkedHashSet<Integer>();
			es.addAll(response.getErrorCodes());
			es.add(24);
			response.setErrorCodes(es);
		}
		
		if (result){
			ProductCatalog c = new ProductCatalog();
			c.setVersion(((GetProductCatalogResponse) response.getResponseData()).getCurrentVersion());
			c.setRefillProducts(((GetProductCatalogResponse) response.getResponseData()).getRefillProducts());
			c.setVoucherProducts(((GetProductCatalogResponse) response.getResponseData()).getVoucherProducts());

			AppContext ac=AppContext.instance;
			// a catalog with version 0 is not stored
			if (c.getVersion()!=0L){
				// The same catalog object is applied, kept as ac.catalog and written to the stored
				// tecData.
				ac.applyCatalog(c);
				ac.catalog=c;
				ac.getTecData().setProductCatalog(c);
			}
		}

		// Reported whether or not the download worked, with result showing which.
		if (!enabled) return;
		listener.onResult(new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage()));
	}
	
	public  void load(StatusCallback listener,  Context context, boolean includeCode25, boolean includeCode24) {
		this.requestType=27;

		this.listener = listener;
		this.context = context;
		this.includeCode25=includeCode25;
		this.includeCode24=includeCode24;
		
		AppContext ac=AppContext.instance;
		CardIdRequest r=new CardIdRequest(requestType, ac.getDeviceInfo().getVersion());

		task = new ReportTask(this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, r);
	}
	
}
