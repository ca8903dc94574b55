/*
 * Base class for the plafond wizard steps. Each step reads the limit, reposition and validity
 * choices from its arguments in onCreate. It passes the ones known so far to the next step's
 * arguments and replaces itself in the parent fragment's placeholder. Subclasses must inflate
 * rootView and call bindViews before clearSelection or showSummary, which highlight the current
 * step and fill the summary texts. buildPlafondRule maps the type flags to a rule id.
 */
package app.plafond.wizard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseFragment;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.PlafondRule;

public abstract class PlafondStepFragment extends BaseFragment {
	/**
	 * When a key is missing from the arguments, type fields default to 0 and value fields to -1.
	 * The limit and reposition steps write 1 into a type field when a value was entered.
	 */
	public int limitType;
	public long limitValue;
	public int repositionType;
	public long repositionValue;
	public int validityType;
	public long validityValue;
	public Button stepOneButton;
	public Button stepTwoButton;
	public Button stepThreeButton;
	public TextView limitValueText;
	public TextView repositionValueText;
	public TextView validityValueText;
	public View separator1;
	public View separator2;
	public View buttonsView;
	public View rootView;
	public View inputView;

	/**
	 * Pressing OK returns focus to the given input. The dialog field must already hold a dialog
	 * when this is called.
	 */
	public void showInvalidValueDialog(final View invalidInput) {
		dialog.setTitle(R.string.alert_title);
		dialog.setMessageRes(R.string.invalid_value);
		dialog.setNeutralAction(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invalidInput.requestFocus();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void bindViews() {
		stepOneButton = (Button) rootView.findViewById(R.id.plafond_step_1);
		stepTwoButton = (Button) rootView.findViewById(R.id.plafond_step_2);
		stepThreeButton = (Button) rootView.findViewById(R.id.plafond_step_3);
		limitValueText = (TextView) rootView.findViewById(R.id.plafond_limit_value);
		repositionValueText = (TextView) rootView.findViewById(R.id.plafond_reposition_value);
		validityValueText = (TextView) rootView.findViewById(R.id.plafond_validity_value);
		separator1 = rootView.findViewById(R.id.plafond_separator_1);
		separator2 = rootView.findViewById(R.id.plafond_separator_2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A step created without arguments skips this block, so every field keeps Java's default
		// of 0, including the value fields.
		Bundle args = getArguments();
		if (args != null) {
			limitType = args.getInt("plafond_limit_type", 0);
			limitValue = args.getLong("plafond_limit", -1);
			repositionType = args.getInt("plafond_reposition_type", 0);
			repositionValue = args.getLong("plafond_reposition", -1);
			validityType = args.getInt("plafond_validity_type", 0);
			validityValue = args.getLong("plafond_validity", -1);
		}
	}

	/**
	 * Each combination gets a distinct id. Unlimited gives 1 with validity 0, or 2 with validity
	 * 1. Limited without reposition gives 3 or 4, and limited with reposition gives 5 or 6. For
	 * example, limit 1, reposition 1, validity 1 gives 1 + 3 + 2 = 6.
	 */
	public PlafondRule buildPlafondRule() {
		long plafondId = 0;
		if (limitType == 1) {
			plafondId += 1;
			if (repositionType == 0) {
				plafondId += 1;
			} else {
				plafondId += 3;
			}
		}
		if (validityType == 1) {
			plafondId += 2;
		} else {
			plafondId += 1;
		}

		return PlafondRule.fromId(plafondId);
	}

	public void replaceStep(PlafondStepFragment nextStep) {
		// Uses the parent's child fragment manager, so this must run while the step is attached to
		// a parent fragment whose layout holds the placeholder.
		FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragmentPlaceHolder, nextStep);

		// Commits even after state has been saved, so this step change may be lost if the activity
		// is later restored.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Resets the progress bar to step one as current and restores the placeholder labels of all
	 * three steps.
	 */
	public void clearSelection() {
		stepOneButton.setSelected(true);
		limitValueText.setSelected(true);
		stepTwoButton.setSelected(false);
		repositionValueText.setSelected(false);
		stepThreeButton.setSelected(false);
		validityValueText.setSelected(false);
		limitValueText.setText(getText(R.string.label_limit));
		repositionValueText.setText(getText(R.string.label_reposition));
		validityValueText.setText(getText(R.string.label_validity));
	}

	/**
	 * On top of clearSelection, marks step two as current and fills in the limit. For example,
	 * limit 500 is formatted into limited_plafond together with the local units string.
	 */
	public void showSummary() {
		clearSelection();
		stepTwoButton.setSelected(true);
		repositionValueText.setSelected(true);
		separator1.setSelected(true);
		if (limitType == 0) {
			limitValueText.setText(R.string.unlimited_plafond);
		} else {
			limitValueText.setText(getString(R.string.limited_plafond, limitValue, getString(R.string.local_units)));
		}
	}

}
