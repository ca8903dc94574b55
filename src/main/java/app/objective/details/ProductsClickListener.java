/*
 * Opens the product selector when products are already cached. Otherwise it shows a progress
 * dialog and fetches the user's enabled products in the background, with the edit fragment as the
 * handler's listener for the result.
 */
package app.objective.details;

import android.os.AsyncTask;
import android.view.View;

import app.cache.ProductCache;
import app.common.Helpers;
import app.operation.request.EntityProductsRequest;
import app.seller.report.task.ReportTask;
import app.seller.report.AppContext;
import wit.sire.mManager.MManager;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.EntityProductsHandler;

public class ProductsClickListener implements View.OnClickListener {

	public final ObjectiveEditFragment fragment;

	public ProductsClickListener(ObjectiveEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// Only a null list triggers the fetch; an empty list counts as loaded and goes straight to
		// the selector.
		if (ProductCache.instance.products == null) {

			fragment.showProgressDialog();
			EntityProductsHandler handler = new EntityProductsHandler();
			// The handler is kept on the fragment as well as being given the fragment as its
			// listener.
			fragment.productsHandler = handler;
			Long userId = Helpers.toLong(((MManager) AppContext.instance).userInfo.getUserId());
			Boolean enabled = Boolean.TRUE;
			handler.requestType = 121;
			handler.listener = fragment;
			handler.context = null;
			EntityProductsRequest request = new EntityProductsRequest(handler.requestType, userId, null, null, null, null, null, null,
					null, null, null, null, null, enabled, null, null, null, null, null, null, null, null, null);
			ReportTask task = handler.task = new ReportTask(handler);
			OperationRequest[] requests = { request };
			// The thread pool executor lets this request run alongside other AsyncTasks instead of
			// queueing behind them on the default serial executor.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
		} else
			fragment.showProductSelector();
	}

}
