/*
 * Builds a grid of buttons for one entity from its cached SalesGoalsReply. The first cell is an
 * "add objective" button, followed by one button per record, three cells per row. The first global
 * layout sets panelLoaded and triggers the first load; onResume reloads only after that. Each load
 * ends by programmatically clicking the button whose record id equals objectiveId, or the add
 * button, which opens the details or create child fragment.
 */
package app.objective.details;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.cache.SalesGoalsCache;
import app.seller.report.AppContext;
import app.seller.core.util.DateFormats;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.SalesObjectiveRecord;
import wit.sire.mSeller.common.protocol.response.SalesGoalsReply;

public class ObjectivesPanelFragment extends NestedFragment {

	public LinearLayout panelRoot;
	public EntityTypes entityType;

	/**
	 * Guards panelLoaded, which the layout callback writes and onResume reads.
	 */
	public final Object panelLock = new Object();
	/**
	 * Stays false until the first layout pass. An onResume that runs earlier skips loading and
	 * leaves it to the layout listener.
	 */
	public boolean panelLoaded;

	/**
	 * Written by selectButton from the clicked button's tag; -1 means the add button.
	 */
	public Long selectedObjectiveId = -1l;
	/**
	 * Read from the arguments, with -1 when absent. After each load, the button whose record has
	 * this id is clicked.
	 */
	public long objectiveId = -1l;

	/**
	 * Index 0 is the add button, followed by the objective buttons in record order. Transparent
	 * filler cells are not added.
	 */
	public List<View> panelButtons = new ArrayList<View>();

	public long entityId;

	public final void loadObjectives() {
		// A detached fragment returns here, before getResources and getView are used.
		if(getActivity() == null) {
			return;
		}

		panelButtons = new ArrayList<View>();

		Resources resources = getResources();

		SalesGoalsReply reply = SalesGoalsCache.instance.getReply(entityId, entityType.getCode());
		// The records are copied before building. A null reply returns with panelButtons already
		// emptied and the old views left in place.
		List<SalesObjectiveRecord> clonedObjectives = (reply != null) ? new ArrayList<SalesObjectiveRecord>(reply.getRecords()) : null;
		if(clonedObjectives == null)
			return;

		LayoutInflater inflater = getLayoutInflater();

		panelRoot = (LinearLayout) getView().findViewById(R.id.objectives_controlpanel_root);

		// The height is read before the views are removed. If it is 0 or below, the panel is
		// measured with unspecified specs so that the height read below has a value.
		int rootHeight = panelRoot.getMeasuredHeight();
		panelRoot.removeAllViews();
		panelRoot.setBackgroundColor(resources.getColor(android.R.color.transparent));

		/* Row count */
		int rowCount = 0;

		/* Button margin */
		int outterMarginSize = resources.getDimensionPixelSize(R.dimen.panel_button_margin);

		if(rootHeight <= 0) {
			DateFormats.logFormatted(ObjectivesPanelFragment.class.getSimpleName(), "Measured spec was null");
			// A height of 0 or below is logged before the panel is measured.
			panelRoot.measure(0, 0);
		}

		/* The number of visible rows; 3 in landscape mode, 2 otherwise */
		int numRows = (((MManager)AppContext.instance).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				? 3 : 2;

		/* Get the height from the spec */
		int measuredHeight = panelRoot.getMeasuredHeight();

		/* The height of a panel row */
		int panelRowHeight = measuredHeight / numRows;

		/* The number of objective buttons */
		int numButtons = clonedObjectives.size();

		/* Calculate the number of rows for the add button and the loaded objectives */
		rowCount = (numButtons / 3) + 1;

		/* Create a row to accomodate Add Objective button and loaded objectives buttons */
		LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				panelRowHeight);

		// Row height is the measured height divided by 3 in landscape or 2 otherwise; for example,
		// 600 px in landscape gives 200 px rows. The number of rows is n/3+1 for n records because
		// the add button takes one cell. For example, 5 records need 6 cells and give 2 rows,
		// while 2 records give 1 row.
		LinearLayout parentRowView = new LinearLayout(getActivity());

		/* Layout params for each button in a row */
		LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.MATCH_PARENT,
				1.0f);

				// This one params object is shared by every cell. A width of 0 with weight 1 in a
				// row whose weight sum is 3 gives each cell a third of the width.
				childLayoutParams.setMargins(
						outterMarginSize,
						outterMarginSize,
						outterMarginSize,
						outterMarginSize);

		Resources addButtonResources = getResources();
		RelativeLayout addObjectiveButton = (RelativeLayout) inflater.inflate(R.layout.objective_button, parentRowView, false);
		int addButtonPadding = addButtonResources.getDimensionPixelSize(R.dimen.panel_button_padding_horizonal);
		addObjectiveButton.setPadding(addButtonPadding, 0, addButtonPadding, 0);
		LinearLayout imageHolder = (LinearLayout) addObjectiveButton.findViewById(R.id.objective_image_holder);
		TextView objectiveButtonType = (TextView) addObjectiveButton.findViewById(R.id.objective_value);
		TextView objectiveButtonTitle = (TextView) addObjectiveButton.findViewById(R.id.objective_product);

		objectiveButtonTitle.setText(R.string.objective);
		objectiveButtonType.setText(R.string.objectives_button_title);

		/* Add the image */
		ImageView addImageView = new ImageView((MManager) AppContext.instance);
		addImageView.setImageResource(R.drawable.criarobjectivo_selector);
		addImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		imageHolder.addView(addImageView);

		addObjectiveButton.setClickable(true);
		addObjectiveButton.setOnClickListener(new PanelButtonClickListener(this));
		// The tag must be a Long because selectButton casts it to Long. -1 marks the add button.
		addObjectiveButton.setTag(-1l);

		parentRowView.addView(addObjectiveButton, childLayoutParams);

		/* The selected button; by default the add button is selected */
		int selectedButton = 0;

		/* Ignore the first column because it's taken by the add objective button */
		int columnPos = 1;

		/* Stores the button views */
		panelButtons.add(addObjectiveButton);

		/* Populate the objectives control panel buttons */
		for(int row = 0; row < rowCount; row++) {
			/* Add each button to the panel and skip non-existent objectives */
			for(; columnPos < 3; columnPos++) {
				// Maps a cell to a record index. In row 0, columns 1 and 2 give indexes 0 and 1;
				// in row 1, columns 0 to 2 give indexes 2 to 4.
				int objectivesIndex = columnPos + (row * 3) - 1;
				if(objectivesIndex < numButtons) {
					SalesObjectiveRecord salesObjectiveRecord = clonedObjectives.get(objectivesIndex);

					Resources buttonResources = getResources();
					RelativeLayout objectiveButton = (RelativeLayout) inflater.inflate(R.layout.objective_button, parentRowView, false);
					int buttonPadding = buttonResources.getDimensionPixelSize(R.dimen.panel_button_padding_horizonal);
					objectiveButton.setPadding(buttonPadding, 0, buttonPadding, 0);
					imageHolder = (LinearLayout) objectiveButton.findViewById(R.id.objective_image_holder);
					objectiveButtonTitle = (TextView) objectiveButton.findViewById(R.id.objective_product);
					objectiveButtonType = (TextView) objectiveButton.findViewById(R.id.objective_type);
					TextView salesObjectiveTextView = (TextView) objectiveButton.findViewById(R.id.objective_value);
					TextView percentageTextView = (TextView) objectiveButton.findViewById(R.id.objective_button_percentage);

					String productTitle = (salesObjectiveRecord.getProductName() != null
							&& !salesObjectiveRecord.getProductName().isEmpty()) ? salesObjectiveRecord.getProductName()
							: buttonResources.getString(R.string.global_objective);

					objectiveButtonTitle.setText(productTitle);

					objectiveButtonType.setText(getString(R.string.objective) + " " + salesObjectiveRecord.getIntervalType().getObjectivePeriodString());
					salesObjectiveTextView.setText(NumberFormats.decimalFormat.format(salesObjectiveRecord.getSalesObjective()) + " " + salesObjectiveRecord.getObjectiveType().getAltString());

					/* Add the image */
					imageHolder.addView(createPieChart(salesObjectiveRecord.getAccomplishmentDegree()));

					float percentage = salesObjectiveRecord.getAccomplishmentDegree();
					// Values above 100 show as "+100%". For example, 130 shows "+100%", while 42.5
					// is formatted with decimalFormat and followed by "%".
					if(percentage > 100f)
						percentageTextView.setText("+" + "100" + "%");
					else
						percentageTextView.setText(NumberFormats.decimalFormat.format(percentage) + "%");


					objectiveButton.setClickable(true);
					objectiveButton.setOnClickListener(new ObjectiveButtonClickListener(this, salesObjectiveRecord));

					/* Set the tag for the OnClick method */
					objectiveButton.setTag(salesObjectiveRecord.getObjectiveId());

					parentRowView.addView(objectiveButton, childLayoutParams);
					panelButtons.add(objectiveButton);

					// If no record matches, selectedButton stays 0, the add button; if several
					// records match, the last one wins.
					if(objectiveId == clonedObjectives.get(objectivesIndex).getObjectiveId())
						selectedButton = panelButtons.indexOf(objectiveButton);
				} else {
					/* Let the row scale properly */
					RelativeLayout empty = (RelativeLayout) inflater.inflate(R.layout.objective_button, parentRowView, false);
					// A filler keeps the last row's cells at equal widths. It has no click
					// listener and is not stored in panelButtons.
					empty.setBackgroundResource(android.R.color.transparent);
					parentRowView.addView(empty, childLayoutParams);
				}
			}

			/* Old row is full */
			parentRowView.setOrientation(LinearLayout.HORIZONTAL);
			parentRowView.setWeightSum(3.0f);
			parentRowView.setBackgroundResource(android.R.color.transparent);

			panelRoot.addView(parentRowView, parentLayoutParams);

			/* New row */
			parentRowView = new LinearLayout(getActivity());

			/* Reset the column position for next row */
			columnPos = 0;
		}

		/* Finally, select the button associated with the current objectiveId */
		panelButtons.get(selectedButton).performClick();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only a fragment visible to the user reloads here, and only once the first layout has set
		// panelLoaded.
		if(getUserVisibleHint()) {
			boolean shouldLoad;
			synchronized(panelLock) {
				shouldLoad = panelLoaded;
			}

			if(shouldLoad)
				loadObjectives();
		}
	}

	public void selectButton(View button) {
		if(panelButtons == null)
			return;

		/* First deselect every button */
		for(View panelButton : panelButtons)
			panelButton.setSelected(false);

		/* Select the current button */
		button.setSelected(true);

		// Every button the panel adds to panelButtons is tagged with a Long.
		selectedObjectiveId = (Long) button.getTag();
	}

	/**
	 * Opens the edit fragment without a record, so it starts in create mode. Nothing happens if
	 * entityType is null or the goals cache holds no records for this entity.
	 */
	public final void openCreateObjective() {
		if(entityType != null) {
			List<SalesObjectiveRecord> records = SalesGoalsCache.instance.getRecords(entityId, entityType.getCode());
			if(records == null)
				return;

			ObjectiveEditFragment editFragment = new ObjectiveEditFragment();
			Bundle args = new Bundle();
			args.putLong("entityId", entityId);
			args.putInt("entityType", entityType.getCode());
			editFragment.setArguments(args);
			showChildFragment(editFragment);
		}
	}

	//
	// Lifecycle
	//

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		entityId = getArguments().getLong("entityId");
		entityType = EntityTypes.fromCode(getArguments().getInt("entityType"));
		objectiveId = getArguments().getLong("objectiveId", -1l);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		panelRoot = (LinearLayout) inflater.inflate(R.layout.objectives_cpanel, container, false);

		/* Wait for the layout pass to get the panel measurements */
		panelRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// The listener removes itself first so that it runs only once. It then sets
				// panelLoaded so that later onResume calls reload the panel.
				panelRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				synchronized(panelLock) {
					panelLoaded = true;
				}

				int width = panelRoot.getMeasuredWidth();
				int height = panelRoot.getMeasuredHeight();

				DateFormats.log(ObjectivesPanelFragment.this, "height: " + height + " width: " + width);

				// load
				List<SalesObjectiveRecord> records = null;
				if(entityType != null)
					records = SalesGoalsCache.instance.getRecords(entityId, entityType.getCode());

				// With no cached records, nothing is built and panelLoaded stays true.
				if(records == null)
					return;

				loadObjectives();
			}
		});

		return panelRoot;
	}
}
