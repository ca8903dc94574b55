/*
 * Starts the asynchronous delete of the objective shown in the details fragment. It first closes
 * the confirmation dialog and shows progress. The fragment's entity type then selects one of four
 * delete handlers and a matching request class. Each handler gets a request code that the
 * fragment's onResult switches on, and the fragment is set as the handler's listener so it
 * receives the result. Any other entity type builds no request and starts no task.
 */
package app.objective.details;

import android.os.AsyncTask;
import android.view.View;

import app.operation.request.AccountRangeRequest;
import app.operation.request.CardRangeRequest;
import app.operation.request.IdRangeRequest;
import app.operation.request.TerminalRangeRequest;
import app.seller.report.task.ReportTask;
import app.task.base.TaskHandler;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.DeleteAgentSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.DeleteSellerSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.DeleteStoreSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.DeleteTecSalesObjectivesHandler;

public class DeleteObjectiveListener implements View.OnClickListener {

	public final ObjectiveDetailsFragment detailsFragment;
	public DeleteObjectiveListener(ObjectiveDetailsFragment detailsFragment) {
		this.detailsFragment = detailsFragment;
	}

	@Override
	public void onClick(View v) {
		detailsFragment.dialog.dismiss();
		detailsFragment.showProgressDialog();

		TaskHandler deleteSalesObjectiveHandler;
		OperationRequest operationRequest;
		// Pick the delete handler and request matching the entity type
		switch (detailsFragment.entityType) {
		case AGENT:
			deleteSalesObjectiveHandler = new DeleteAgentSalesObjectivesHandler();
			// The handler is kept on the fragment, which therefore holds the delete operation
			// currently in flight.
			detailsFragment.handler = deleteSalesObjectiveHandler;
			// This code must be one of the codes that ObjectiveDetailsFragment.onResult treats as
			// a delete result, or the outcome message is never set.
			deleteSalesObjectiveHandler.requestType = 162;
			deleteSalesObjectiveHandler.listener = detailsFragment;
			deleteSalesObjectiveHandler.context = null;
			// Every request carries the same three values: the request code, the entity id and the
			// objective id. Only the request class changes with the entity type.
			operationRequest = new IdRangeRequest(deleteSalesObjectiveHandler.requestType,
			                                      detailsFragment.entityId,
			                                      detailsFragment.objective.getObjectiveId());
			break;
		case STORE:
			deleteSalesObjectiveHandler = new DeleteStoreSalesObjectivesHandler();
			detailsFragment.handler = deleteSalesObjectiveHandler;
			deleteSalesObjectiveHandler.requestType = 163;
			deleteSalesObjectiveHandler.listener = detailsFragment;
			deleteSalesObjectiveHandler.context = null;
			operationRequest = new CardRangeRequest(deleteSalesObjectiveHandler.requestType,
			                                      detailsFragment.entityId,
			                                      detailsFragment.objective.getObjectiveId());
			break;
		case ASSISTANT_SELLER:
		// Both seller types share the seller handler and request code 164.
		case SUPERVISOR_SELLER:
			deleteSalesObjectiveHandler = new DeleteSellerSalesObjectivesHandler();
			detailsFragment.handler = deleteSalesObjectiveHandler;
			deleteSalesObjectiveHandler.requestType = 164;
			deleteSalesObjectiveHandler.listener = detailsFragment;
			deleteSalesObjectiveHandler.context = null;
			operationRequest = new AccountRangeRequest(deleteSalesObjectiveHandler.requestType,
			                                      detailsFragment.entityId,
			                                      detailsFragment.objective.getObjectiveId());
			break;
		case TEC:
			deleteSalesObjectiveHandler = new DeleteTecSalesObjectivesHandler();
			detailsFragment.handler = deleteSalesObjectiveHandler;
			deleteSalesObjectiveHandler.requestType = 165;
			deleteSalesObjectiveHandler.listener = detailsFragment;
			deleteSalesObjectiveHandler.context = null;
			operationRequest = new TerminalRangeRequest(deleteSalesObjectiveHandler.requestType,
			                                      detailsFragment.entityId,
			                                      detailsFragment.objective.getObjectiveId());
			break;
		default:
			// No handler or request exists for other types, so the method leaves before any task
			// is created.
			return;
		}

		// The task and the handler are linked before the task runs. The thread pool executor lets
		// it run alongside other AsyncTasks instead of waiting on the default serial executor.
		ReportTask task = deleteSalesObjectiveHandler.task = new ReportTask(deleteSalesObjectiveHandler);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{operationRequest});
	}
}
