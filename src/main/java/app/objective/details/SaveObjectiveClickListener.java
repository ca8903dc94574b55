/*
 * Validates the typed objective value and builds a SalesObjectiveRecord from the period, objective
 * type and product chosen on the edit fragment. It then sends one request in the background. The
 * fragment's hasRecord picks the flow: editing sends only the fields that differ from the existing
 * objectiveRecord, with null for unchanged ones, while creating sends every field. In both flows
 * the entity type picks the handler, request class and request code, and the fragment is set as
 * listener so the result goes back to it.
 */
package app.objective.details;

import android.os.AsyncTask;
import android.view.View;

import app.common.Helpers;
import app.operation.request.StatsGoalsBaseRequest;
import app.operation.request.StatsGoalsRequestC;
import app.operation.request.StatsGoalsAggregateRequest;
import app.operation.request.StatsGoalsRequestD;
import app.operation.request.StatsGoalsOrderedRequest;
import app.operation.request.StatsGoalsRequest3;
import app.operation.request.StatsGoalsExtendedRequest;
import app.operation.request.StatsSummaryRequest;
import app.seller.report.task.ReportTask;
import app.task.base.TaskHandler;
import app.seller.report.AppContext;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.CreditValue;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.SalesObjectiveRecord;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.core.operationsV2.CreateAgentSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.CreateSellerSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.CreateStoreSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.CreateTecSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.EditAgentSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.EditSellerSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.EditStoreSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.EditTecSalesObjectivesHandler;

public class SaveObjectiveClickListener implements View.OnClickListener {

	public final ObjectiveEditFragment fragment;

	public SaveObjectiveClickListener(ObjectiveEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Long userValue;

		try {
			// Empty text, non-digits or a number too large for a long all land in the catch, which
			// aborts with the invalid-value dialog before any state changes.
			userValue = Long.parseLong(fragment.valueField.getText().toString());
		} catch (NumberFormatException e) {
			fragment.showInvalidValueDialog();
			return;
		}

		// Accepts 1 through MAX_OBJECTIVE_VALUE inclusive; zero and negatives such as "-5" parse
		// fine but are rejected here.
		if (userValue <= 0L || userValue > ObjectiveEditFragment.MAX_OBJECTIVE_VALUE) {
			fragment.showInvalidValueDialog();
			return;
		}

		// A fresh record is built on every click, so nothing from an earlier save attempt carries
		// over.
		fragment.salesObjectiveRecord = new SalesObjectiveRecord();

		// The radios are checked in order, daily then weekly, and the month period applies when
		// neither is checked.
		StatsPeriodType selectedPeriod = fragment.dailyRadio.isChecked() ? StatsPeriodType.TODAY
				: fragment.weeklyRadio.isChecked() ? StatsPeriodType.THIS_WEEK : StatsPeriodType.THIS_MONTH;
		fragment.salesObjectiveRecord.setIntervalType(selectedPeriod);

		// In the same way, quantity maps to TOTAL_SALES, credits to TOTAL_CURRENCY, and anything
		// else to TOTAL_UNITS.
		StatsGoalsAggregators selectedObjective = fragment.quantityRadio.isChecked() ? StatsGoalsAggregators.TOTAL_SALES
				: fragment.creditsRadio.isChecked() ? StatsGoalsAggregators.TOTAL_CURRENCY : StatsGoalsAggregators.TOTAL_UNITS;
		fragment.salesObjectiveRecord.setObjectiveType(selectedObjective);

		fragment.salesObjectiveRecord.setProductId(fragment.productId);

		// The field is parsed a second time; this cannot throw here because the same text already
		// parsed successfully above.
		fragment.salesObjectiveRecord.setSalesObjective(Long.parseLong(fragment.valueField.getText().toString()));

		fragment.showProgressDialog();

		// The edit branch reads the existing values and the objective id from objectiveRecord, so
		// that record must be set whenever hasRecord is true.
		if (fragment.hasRecord) { // Edit Flow

			fragment.dialog.setTitle(fragment.getString(R.string.edit_objective) + " " + fragment.getString(R.string.edit_objective_subtitle));

			final long divider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));

			// The period is sent only when it differs from the existing objective's, and null
			// stands for unchanged; product, aggregator and value below follow the same pattern.
			StatsPeriodType scheduledType = fragment.salesObjectiveRecord.getIntervalType() == fragment.objectiveRecord.getIntervalType() ? null
					: fragment.salesObjectiveRecord.getIntervalType();

			Long productValue = fragment.salesObjectiveRecord.getProductId() == fragment.objectiveRecord.getProductId() ? null
					: fragment.salesObjectiveRecord.getProductId();

			StatsGoalsAggregators scheduledAggregator = fragment.salesObjectiveRecord.getObjectiveType() == fragment.objectiveRecord.getObjectiveType()
					? null
					: fragment.salesObjectiveRecord.getObjectiveType();

			Long scheduledObjective = fragment.salesObjectiveRecord.getSalesObjective() == fragment.objectiveRecord.getSalesObjective() ? null
					: Long.valueOf(fragment.salesObjectiveRecord.getSalesObjective());

			// When the objective is or becomes TOTAL_UNITS and its type or value changed, the value
			// is converted from its decimal text through CreditValue. This replaces
			// scheduledObjective even if the value itself did not change.
			if (fragment.salesObjectiveRecord.getObjectiveType() == StatsGoalsAggregators.TOTAL_UNITS && (scheduledAggregator != null || scheduledObjective != null))
				scheduledObjective = Long
						.valueOf(CreditValue.createCreditFromExternalUnits(Helpers.newBuilder("").append(fragment.salesObjectiveRecord.getSalesObjective()).toString()).getCredit());

			// Dispatches on the entity type; any other type sends no request.
			switch (fragment.entityType) {
				// Every branch follows the same steps: create the handler, keep it in unitsPicker,
				// set the request code and the listener, build the request with the entity id and
				// objective id, then attach a ReportTask and run it on the thread pool. Only the
				// handler class, the request class and the code differ.
				case AGENT: {
					TaskHandler handler = new EditAgentSalesObjectivesHandler();
					fragment.unitsPicker = handler;
					Long entityId = fragment.entityId;
					Long objectiveId = fragment.objectiveRecord.getObjectiveId();
					// Edit codes run 158 for agents, 159 for stores, 160 for both seller types and
					// 161 for TEC; creation uses 154 to 157 in the same order.
					handler.requestType = 158;
					handler.listener = fragment;
					handler.context = null;
					StatsGoalsOrderedRequest request = new StatsGoalsOrderedRequest(handler.requestType, entityId, objectiveId,
							scheduledType, productValue, scheduledAggregator, scheduledObjective);
					// The task is stored on the handler before it executes, so the handler holds a
					// link to its own running task.
					ReportTask task = handler.task = new ReportTask(handler);
					OperationRequest[] requests = { request };
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
					break;
				}
				case STORE: {
					TaskHandler handler = new EditStoreSalesObjectivesHandler();
					fragment.unitsPicker = handler;
					Long entityId = fragment.entityId;
					Long objectiveId = fragment.objectiveRecord.getObjectiveId();
					handler.requestType = 159;
					handler.listener = fragment;
					handler.context = null;
					StatsGoalsExtendedRequest request = new StatsGoalsExtendedRequest(handler.requestType, entityId, objectiveId,
							scheduledType, productValue, scheduledAggregator, scheduledObjective);
					ReportTask task = handler.task = new ReportTask(handler);
					OperationRequest[] requests = { request };
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
					break;
				}
				// Assistant and supervisor sellers share one edit handler, request class and
				// request code.
				case ASSISTANT_SELLER:
				case SUPERVISOR_SELLER: {
					TaskHandler handler = new EditSellerSalesObjectivesHandler();
					fragment.unitsPicker = handler;
					Long entityId = fragment.entityId;
					Long objectiveId = fragment.objectiveRecord.getObjectiveId();
					handler.requestType = 160;
					handler.listener = fragment;
					handler.context = null;
					StatsGoalsRequest3 request = new StatsGoalsRequest3(handler.requestType, entityId, objectiveId,
							scheduledType, productValue, scheduledAggregator, scheduledObjective);
					ReportTask task = handler.task = new ReportTask(handler);
					OperationRequest[] requests = { request };
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
					break;
				}
				case TEC: {
					TaskHandler handler = new EditTecSalesObjectivesHandler();
					fragment.unitsPicker = handler;
					Long entityId = fragment.entityId;
					Long objectiveId = fragment.objectiveRecord.getObjectiveId();
					handler.requestType = 161;
					handler.listener = fragment;
					handler.context = null;
					StatsSummaryRequest request = new StatsSummaryRequest(handler.requestType, entityId, objectiveId,
							scheduledType, productValue, scheduledAggregator, scheduledObjective);
					ReportTask task = handler.task = new ReportTask(handler);
					OperationRequest[] requests = { request };
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
					break;
				}

			}

		} else { // Create new Flow

			// The title comes from a single resource here, while the edit flow joins two strings.
			fragment.dialog.setTitle(R.string.create_new_objective);

			// Creation sends every selected field as is, with no comparison against an existing
			// record.
			StatsPeriodType scheduledType = fragment.salesObjectiveRecord.getIntervalType();

			Long productValue = fragment.salesObjectiveRecord.getProductId();

			StatsGoalsAggregators scheduledAggregator = fragment.salesObjectiveRecord.getObjectiveType();

			// Stays 0 if the aggregator matches no case below.
			Long scheduledObjective = 0l;

			// Only TOTAL_UNITS is converted through CreditValue; the others are sent as typed.
			switch (scheduledAggregator) {
			case TOTAL_SALES:
				scheduledObjective = fragment.salesObjectiveRecord.getSalesObjective();
				break;
			case TOTAL_UNITS:
				// For example, a typed 25 is passed as the text "25", and the credit amount that
				// getCredit returns is sent instead of 25.
				scheduledObjective = CreditValue.createCreditFromExternalUnits(Helpers.newBuilder("").append(fragment.salesObjectiveRecord.getSalesObjective()).toString()).getCredit();
				break;
			case TOTAL_CURRENCY:
				scheduledObjective = fragment.salesObjectiveRecord.getSalesObjective();
				break;
			default:
				break;
			}

			// Same entity dispatch as the edit flow, but handlers are kept in currencyPicker and
			// requests carry no objective id; any other entity type sends nothing.
			switch (fragment.entityType) {
			case AGENT: {
				TaskHandler handler = new CreateAgentSalesObjectivesHandler();
				fragment.currencyPicker = handler;
				Long entityId = fragment.entityId;
				handler.requestType = 154;
				handler.listener = fragment;
				handler.context = null;
				StatsGoalsBaseRequest request = new StatsGoalsBaseRequest(handler.requestType, entityId, scheduledType,
						productValue, scheduledAggregator, scheduledObjective);
				ReportTask task = handler.task = new ReportTask(handler);
				OperationRequest[] requests = { request };
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
				break;
			}
			case STORE: {
				TaskHandler handler = new CreateStoreSalesObjectivesHandler();
				fragment.currencyPicker = handler;
				Long entityId = fragment.entityId;
				handler.requestType = 155;
				handler.listener = fragment;
				handler.context = null;
				StatsGoalsAggregateRequest request = new StatsGoalsAggregateRequest(handler.requestType, entityId, scheduledType,
						productValue, scheduledAggregator, scheduledObjective);
				ReportTask task = handler.task = new ReportTask(handler);
				OperationRequest[] requests = { request };
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
				break;
			}
			case ASSISTANT_SELLER:
			case SUPERVISOR_SELLER: {
				TaskHandler handler = new CreateSellerSalesObjectivesHandler();
				fragment.currencyPicker = handler;
				Long entityId = fragment.entityId;
				handler.requestType = 156;
				handler.listener = fragment;
				handler.context = null;
				StatsGoalsRequestC request = new StatsGoalsRequestC(handler.requestType, entityId, scheduledType,
						productValue, scheduledAggregator, scheduledObjective);
				ReportTask task = handler.task = new ReportTask(handler);
				OperationRequest[] requests = { request };
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
				break;
			}
			case TEC: {
				TaskHandler handler = new CreateTecSalesObjectivesHandler();
				fragment.currencyPicker = handler;
				Long entityId = fragment.entityId;
				handler.requestType = 157;
				handler.listener = fragment;
				handler.context = null;
				StatsGoalsRequestD request = new StatsGoalsRequestD(handler.requestType, entityId, scheduledType,
						productValue, scheduledAggregator, scheduledObjective);
				ReportTask task = handler.task = new ReportTask(handler);
				OperationRequest[] requests = { request };
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
				break;
			}

			}
		}

	}

}
