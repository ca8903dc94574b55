/*
 * Displays one sales objective of an entity: its type with an icon, product, period, a pie chart
 * of the accomplishment degree and the reached value. All of it is read from the fragment
 * arguments when the view is created. The edit and delete listeners receive this fragment; the
 * delete flow reads objective, entityId and entityType from it and stores its running handler
 * here. When a delete result arrives, onResult writes success or failure into the shared dialog.
 * On success it also drops the entity's cached goals and notifies the management fragment with the
 * entity.
 */
package app.objective.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.cache.EntityCache;
import app.cache.SalesGoalsCache;
import app.seller.report.AppContext;
import app.task.base.TaskHandler;
import app.util.NumberFormats;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.SalesObjectiveRecord;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

public class ObjectiveDetailsFragment extends NestedFragment {

	/**
	 * Built once per instance from the configured presentation pattern, falling back to
	 * day/month/year. It formats both period dates.
	 */
	public final SimpleDateFormat dateFormat;
	public SalesObjectiveRecord objective;
	public long entityId;
	public EntityTypes entityType;
	/**
	 * Set by the delete listener to the handler of the delete request currently running.
	 */
	public TaskHandler handler;

	public ObjectiveDetailsFragment() {
		dateFormat = new SimpleDateFormat(AppContext.instance.getConfig().properties
		                                            .getProperty("presentation.date.format.pattern",
		                                                         "dd/MM/yyyy"), Locale.getDefault());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Restore the bundle data
		Bundle extras = getArguments();
		// The arguments carry the serialized objective and the entity's id and type code. The type
		// code is turned back into an EntityTypes value.
		if (extras != null) objective = (SalesObjectiveRecord) extras.getSerializable("salesObjectiveRecord");
		entityId = extras.getLong("entityId");
		entityType = EntityTypes.fromCode(extras.getInt("entityType"));

		View rootView = inflater.inflate(R.layout.objective_details_panel, container, false);

		TextView type_label = (TextView) rootView.findViewById(R.id.objecive_type_title);
		TextView type_value = (TextView) rootView.findViewById(R.id.objecive_type_value);
		TextView product_label = (TextView) rootView.findViewById(R.id.objecive_product_title);
		TextView product_value = (TextView) rootView.findViewById(R.id.objecive_product_value);
		TextView period_label = (TextView) rootView.findViewById(R.id.objecive_period_title);
		TextView period_value = (TextView) rootView.findViewById(R.id.objecive_period_value);
		LinearLayout placeholder = (LinearLayout) rootView.findViewById(R.id.graphic_placeholder);
		TextView sales_objective_percentage = (TextView) rootView.findViewById(R.id.sales_objective_percentage);
		TextView sales_objective_value = (AutoAdjustTextView) rootView.findViewById(R.id.sales_objective_value);
		ImageButton edit_objective = (ImageButton) rootView.findViewById(R.id.edit_objective);
		ImageButton delete_objective = (ImageButton) rootView.findViewById(R.id.delete_objective);

		// The property is parsed as a long, so a missing or non-numeric value makes parseLong
		// throw NumberFormatException.
		long barcodeDivider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));

		type_label.setText(objective.getObjectiveType().getAltString());

		// First objective type shows the sales icon, the next two the units icon
		StatsGoalsAggregators objectiveType = objective.getObjectiveType();
		// Any other type gets resource 0, which means no drawable.
		type_label.setCompoundDrawablesWithIntrinsicBounds(objectiveType == StatsGoalsAggregators.TOTAL_SALES
		                                                   ? R.drawable.objectivos_details_vendas
		                                                   : objectiveType == StatsGoalsAggregators.TOTAL_UNITS || objectiveType == StatsGoalsAggregators.TOTAL_CURRENCY ? R.drawable.objectivos_details_utt : 0,
		                                                   0, 0, 0);

		DecimalFormat decimalFormat = NumberFormats.decimalFormat;
		type_value.setText(decimalFormat.format(objective.getSalesObjective()));

		// The generic label is used only when both type and subtype are null. If just one is null,
		// string concatenation prints it as "null".
		if (objective.getProductType() == null && objective.getProductSubType() == null) {
			product_label.setText(R.string.objective_product);
		} else {
			product_label.setText(objective.getProductType()+ " - " + objective.getProductSubType());
		}

		product_value.setText(objective.getProductName() == null
		                      ? getString(R.string.object_no_product_defined)
		                      : objective.getProductName());

		// The label key is built from the interval type's enum name in lower case. For example, a
		// constant named WEEK would look up objective_period_week.
		period_label.setText(((MManager) AppContext.instance).getStringByKey("objective_period_" + objective.getIntervalType().name().toLowerCase()));
		period_value.setText(dateFormat.format(objective.getIntervalType().getPeriodStartDate()) + " - " + dateFormat.format
				(objective.getIntervalType().getPeriodEndDate()));

		View view = createPieChart(objective.getAccomplishmentDegree());
		placeholder.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Degrees above 100 are capped in the text, so 130 shows as "+100%". Values of 100 or less
		// go through the shared decimal format with a "%" appended.
		sales_objective_percentage.setText((objective.getAccomplishmentDegree() > 100
		                                     ? "+100"
		                                     : decimalFormat.format(objective.getAccomplishmentDegree())) + "%");

		// Unit objectives show the formatted credit from the sales credit value; every other type
		// shows the sales value. Both are followed by a space and the type's alternate text.
		sales_objective_value.setText(
						(objective.getObjectiveType() == StatsGoalsAggregators.TOTAL_UNITS
						?decimalFormat.format(objective.getSalesCreditValue().getFormattedCredit())
						:decimalFormat.format(objective.getSalesValue())) + " "
						+ objective.getObjectiveType().getAltString());

		edit_objective.setOnClickListener(new EditObjectiveClickListener(this));
		delete_objective.setOnClickListener(new DeleteObjectiveClickListener(this));

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResult(UiResult result) {
		// When handleResult returns true, the result counts as handled and nothing below runs.
		if (handleResult(result) == true) return;

		ISireEntity entity;

		switch (result.getOperation()) {
		// Delete sales objective operations (agent, store, seller, terminal)
		case 162:
		case 163:
		case 164:
		case 165:
			if (result.isValidResponse()) {
				//Refresh the objectives
				dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
				// The entity is fetched before its goal cache entry is invalidated. The management
				// fragment is then notified with that entity.
				entity = EntityCache.instance.getEntity(entityType.getCode(), entityId);
				SalesGoalsCache.instance.invalidate(entityId, entityType.getCode());
				getManagementFragment().onEntityChanged(entity);
			} else {
				dialog.setMessageRes(R.string.ERROR_CODE_1007_MSG);
			}
			// Both success and failure give the dialog a neutral dismiss button.
			dialog.setNeutralDismissButton();
			break;

		}
	}
}
