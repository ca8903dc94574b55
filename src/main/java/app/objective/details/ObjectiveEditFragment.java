/*
 * Provides a form for creating or editing a sales objective. onCreate reads the entity id, the
 * entity type and an optional record from the arguments. onCreateView then inflates the form,
 * wires the product picker, value editor, save and discard listeners, and pre-fills the fields
 * from the record or from defaults. onResult dispatches on the operation code: 121 refreshes the
 * product cache and opens the picker, while 154–161 invalidate the goals cache and reopen the
 * objective fragment.
 */
package app.objective.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapters.ProductAdapter;
import app.cache.EntityCache;
import app.cache.ProductCache;
import app.cache.SalesGoalsCache;
import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.AlertDialog;
import app.spinner.picker.PickerController;
import app.task.base.TaskHandler;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.Product;
import wit.sire.mSeller.common.model.SalesObjectiveRecord;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.EntityProductsHandler;

public class ObjectiveEditFragment extends NestedFragment implements CompoundButton.OnCheckedChangeListener {

	public long entityId;
	public EntityTypes entityType;

	public RadioButton unitsRadio;
	public RadioButton quantityRadio;
	public RadioButton creditsRadio;
	public EditText valueField;
	public TextView productView;
	public RadioButton dailyRadio;
	public RadioButton weeklyRadio;
	public RadioButton monthlyRadio;
	public Button saveButton;
	public Button discardButton;

	public TextView titleView;
	public TextView subtitleView;

	/**
	 * Always a new, empty record; both branches of onCreateView create it.
	 */
	public SalesObjectiveRecord salesObjectiveRecord;
	/**
	 * The record being edited, taken from the arguments. It is null when the form was opened to
	 * create an objective.
	 */
	public SalesObjectiveRecord objectiveRecord;

	public PickerController agentSelector;

	/**
	 * Stays null until a product comes from the record or from the picker.
	 */
	public Long productId;

	public boolean hasRecord;

	public TaskHandler unitsPicker;

	public TaskHandler currencyPicker;

	public View rootView;

	public EntityProductsHandler productsHandler;

	public static final Long MAX_OBJECTIVE_VALUE = 100000000l;

	@Override
	public void onResult(UiResult results) {
		// When handleResult returns true, none of the operation-specific handling below runs.
		if(handleResult(results))
			return;

		switch(results.getOperation()) {
			// The cache must be updated before showProductSelector, because the picker is built
			// from ProductCache.compileProductTypes.
			case 121:
				if(results.isValidResponse()) {
					dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);

					/* Update the cache */
					ProductCache.instance.setProducts((List<Product>) results.getObjectResult());

					dialog.dismiss();
					showProductSelector();
				} else {
					dialog.showMessage(results.getErrorMessage());
					dialog.setNeutralDismissButton();
				}

				break;

			case 154:
			case 155:
			case 156:
			// On success, the objective fragment is reopened with -1. In either outcome the dialog
			// is left open with a neutral dismiss button rather than being dismissed.
			case 157: {
				if(results.isValidResponse()) {
					dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);

					/* Retrieve the entity */
					ISireEntity entity = EntityCache.instance.getEntity(entityType.getCode(), entityId);
					// The entity is reused from EntityCache as it stands; only the SalesGoalsCache
					// entry for this entity is invalidated.
					SalesGoalsCache.instance.invalidate(entityId, entityType.getCode());

					// -1 is the same "no objective" value that ObjectivesPanelFragment uses as its
					// objectiveId default and as the add button's tag.
					Long nextObjective = -1l;

		            getManagementFragment().showObjectiveFragment(entity, nextObjective);
				} else {
					dialog.showMessage(results.getErrorMessage());
				}

				dialog.setNeutralDismissButton();
				break;
			}

			case 158:
			case 159:
			case 160:
			// On success, the objective fragment is reopened with this record's id and the dialog
			// is dismissed. This path needs objectiveRecord to be non-null, which means the
			// fragment was opened with a record.
			case 161: {
				if(results.isValidResponse()) {
					/* Retrieve the entity */
					ISireEntity entity = EntityCache.instance.getEntity(entityType.getCode(), entityId);
					SalesGoalsCache.instance.invalidate(entityId, entityType.getCode());

		            getManagementFragment().showObjectiveFragment(entity, objectiveRecord.getObjectiveId());

		            dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
					dialog.dismiss();
				} else {
					dialog.showMessage(results.getErrorMessage());
					dialog.setNeutralDismissButton();	
				}

				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.create_or_edit_objective_fragment, container, false);
		titleView = (TextView) rootView.findViewById(R.id.create_objective_title);
		subtitleView = (TextView) rootView.findViewById(R.id.create_objective_subtitle);
		unitsRadio = (RadioButton) rootView.findViewById(R.id.create_objetive_select_units);
		creditsRadio = (RadioButton) rootView.findViewById(R.id.create_objetive_select_credits);
		quantityRadio = (RadioButton) rootView.findViewById(R.id.create_objetive_select_quantity);
		valueField = (EditText) rootView.findViewById(R.id.create_objetive_select_valor);
		productView = (TextView) rootView.findViewById(R.id.create_objetive_select_product);
		dailyRadio = (RadioButton) rootView.findViewById(R.id.create_objetive_select_period_daily);
		weeklyRadio = (RadioButton) rootView.findViewById(R.id.create_objetive_select_period_weekly);
		monthlyRadio = (RadioButton) rootView.findViewById(R.id.create_objetive_select_period_monthly);
		saveButton = (Button) rootView.findViewById(R.id.save_changes);
		discardButton = (Button) rootView.findViewById(R.id.discard_changes);

		// creditsRadio is not registered, so hint refreshes come only from changes on the other
		// radios.
		unitsRadio.setOnCheckedChangeListener(this);
		quantityRadio.setOnCheckedChangeListener(this);
		dailyRadio.setOnCheckedChangeListener(this);
		weeklyRadio.setOnCheckedChangeListener(this);
		monthlyRadio.setOnCheckedChangeListener(this);

		productView.setOnClickListener(new ProductsClickListener(this));

		valueField.setOnEditorActionListener(new ObjectiveEditorActionListener(this));

		saveButton.setOnClickListener(new SaveObjectiveClickListener(this));
		discardButton.setOnClickListener(new ObjectiveListClickListener(this));

		// onCreate sets objectiveRecord before this point, so hasRecord chooses edit mode (title,
		// fields and radios from the record) or create mode (defaults).
		hasRecord = objectiveRecord != null;
		if(hasRecord) {
			titleView.setText(R.string.edit_objective);
			subtitleView.setText(R.string.objective);

			// A null or empty product name shows the "no product" string instead.
			productView.setText((objectiveRecord.getProductName() != null
				&& !objectiveRecord.getProductName().isEmpty()) ? objectiveRecord.getProductName()
				: getString(R.string.object_no_product_defined));

			// The value text is set before any radio is checked. The onCheckedChanged calls
			// triggered below therefore find the field non-empty and leave the hint unchanged.
			valueField.setText("" + objectiveRecord.getSalesObjective());
			productId = objectiveRecord.getProductId();

			/* Select the period radio button by the interval type */
			switch(objectiveRecord.getIntervalType()) {
				case YESTERDAY:
					dailyRadio.setChecked(true);
					break;

				case THIS_WEEK:
					weeklyRadio.setChecked(true);
					break;

				case THIS_MONTH:
					monthlyRadio.setChecked(true);
					break;

				default:
					dailyRadio.setChecked(true); /* Default */
					break;
			}

			salesObjectiveRecord = new SalesObjectiveRecord();

			/* Select the type radio button by the objective type */
			switch(objectiveRecord.getObjectiveType()) {
				case TOTAL_SALES:
					quantityRadio.setChecked(true);
					break;

				case TOTAL_UNITS:
					unitsRadio.setChecked(true);
					break;

				case TOTAL_CURRENCY:
					creditsRadio.setChecked(true);
					break;

				default:
					quantityRadio.setChecked(true);
					break;
			}
		} else {
			/* these are the defaults */
			productView.setText(R.string.object_no_product_defined);
			// The value field is empty here, so these checks trigger onCheckedChanged. The hint
			// ends up naming the objective quantity, because quantityRadio is checked.
			dailyRadio.setChecked(true);
			quantityRadio.setChecked(true);

			productId = null;
			salesObjectiveRecord = new SalesObjectiveRecord();
		}

		return rootView;
	}

	/**
	 * Replaces the dialog field with a warning. Pressing OK moves focus back to the value field
	 * before the dialog is dismissed.
	 */
	public final void showInvalidValueDialog() {
		dialog = new AlertDialog(getActivity());
		dialog.setTitle(R.string.aviso);
		dialog.showMessage(getString(R.string.invalid_value));
		dialog.setNeutralAction(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				valueField.requestFocus();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Groups the cached products by type and builds one ProductAdapter per type key, in keySet
	 * order. These adapters go into a PickerController anchored on the activity's
	 * management_agent_view, and toggle opens it.
	 */
	public final void showProductSelector() {

		Map<String, List<Product>> productTypesMap = ProductCache.instance.compileProductTypes();
		List<String> productTypeKeys = new ArrayList<String>(productTypesMap.keySet());

		List<ProductAdapter> productTypesAdapters = new ArrayList<ProductAdapter>();
		for(int i = 0; i < productTypeKeys.size(); i++)
			productTypesAdapters.add(i, new ProductAdapter(
					productTypesMap.get(productTypeKeys.get(i)),
					productTypeKeys.get(i)
					));

		agentSelector = new PickerController(
				getActivity().findViewById(R.id.management_agent_view),
				getChildFragmentManager(),
				false);

		agentSelector.items = productTypesAdapters;
		agentSelector.createFragment();

		// The listener is set after createFragment but before toggle, so it is in place when the
		// picker opens.
		agentSelector.pickerListener = new PickerController.PickerListener() {

			@Override
			public void onCancelled() {}
			
			@Override
			public void onItemClick(TitledAdapter adapter,
					int position) {
				if(adapter != null) {
					Product product = (Product) adapter.getItem(position);
					
					String productName;
					// Products with an id above 0 are shown as "type - subtype - name". For
					// example, type "A", subtype "B" and name "C" give "A - B - C". Any other
					// product shows only its name.
					if(product.getProductId() > 0) {
						productName = product.getType().getTypeNameInt()
							+ " - " + product.getSubType().getName()
							+ " - " + product.getName();
					} else {
						productName = product.getName();
					}
					
					productView.setText(productName);
					// productId takes the picked product's id even when that id is 0 or below.
					productId = product.getProductId();
				}
			}
		};

		agentSelector.toggle();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		/* Only show the hint if the value field is empty */
		if(valueField.getText().toString().isEmpty()) {
			// The hint text depends on which radio is checked: quantity if quantityRadio is
			// checked, otherwise units if unitsRadio is checked, otherwise currency. A checked
			// credits radio therefore also gives the currency text.
			valueField.setHint(getString(R.string.insert_value_in_option, getString(
					quantityRadio.isChecked()
						? R.string.objective_quantity : unitsRadio.isChecked()
						? R.string.local_units : R.string.local_currency)));
		}
	}

	//
	// Lifecycle
	//

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The arguments must be set before the fragment is created. The record argument is absent
		// when the form is opened from openCreateObjective, so objectiveRecord is null in that
		// case.
		entityId = getArguments().getLong("entityId");
		entityType = EntityTypes.fromCode(getArguments().getInt("entityType"));
		objectiveRecord = (SalesObjectiveRecord) getArguments().getSerializable("salesObjectiveRecord");
	}

	@Override
	public void onDestroy() {
		// If a view in the window has focus, the keyboard is hidden for that view before the
		// fragment is destroyed.
		if(getActivity().getWindow().getCurrentFocus() != null)
			hideKeyboard(getActivity().getWindow().getCurrentFocus());

		super.onDestroy();
	}
}
