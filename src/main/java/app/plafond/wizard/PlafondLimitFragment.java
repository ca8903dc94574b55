/*
 * First wizard step. The user either picks unlimited, which jumps straight to the validity step,
 * or picks a limit and types it. Two panels, the choice buttons and the input, are swapped by the
 * listeners wired in onCreateView. submitLimit validates the typed text; on success it passes
 * limit type 1 and the value to a new reposition step.
 */
package app.plafond.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.spinner.picker.AlertDialog;
import app.seller.core.util.DateFormats;

import wit.sire.mManager.R;

public class PlafondLimitFragment extends PlafondStepFragment {
	public PlafondStepFragment nextStep;
	public Button unlimitedButton;
	public Button withLimitButton;
	public Button startButton;
	public TextView limitDefinitionLabel;
	public Button continueButton;
	public EditText limitInput;

	public final void showInvalidInputDialog() {
		dialog.setTitle(R.string.alert_title);
		dialog.setMessageRes(R.string.invalid_value);
		dialog.setNeutralAction(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				limitInput.requestFocus();
			}
		});
		dialog.show();
	}

	public void submitLimit() {
		// Each submission creates a fresh dialog, which the validation dialogs below then fill and
		// show.
		dialog = new AlertDialog(getActivity());
		// Empty or missing text is rejected before any parsing.
		if (limitInput.getText() == null || limitInput.getText().toString().isEmpty()) {
			showInvalidInputDialog();
			return;
		}
		long value;
		// Non-numeric text or a number outside the long range throws here. The error is logged and
		// the same invalid-value dialog is shown.
		try {
			value = Long.parseLong(limitInput.getText().toString());
		} catch (Exception e) {
			DateFormats.logError(PlafondLimitFragment.class.getSimpleName(), "parsing error: ", e);
			showInvalidInputDialog();
			return;
		}

		// The accepted range is 1 to 999999: 0 and negatives fail, 999999 passes and 1000000
		// fails.
		if (value <= 0 || value > 999999) {
			showInvalidInputDialog();
		} else {
			nextStep = new PlafondRepositionFragment();
			Bundle args = new Bundle();
			// Type 1 marks a limited plafond. The reposition step reads both keys in onCreate.
			args.putInt("plafond_limit_type", 1);
			args.putLong("plafond_limit", value);
			nextStep.setArguments(args);
			replaceStep(nextStep);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_plafond_wizard_step_limit, container, false);
		buttonsView = rootView.findViewById(R.id.buttons_view);
		unlimitedButton = (Button) buttonsView.findViewById(R.id.unlimited_plafond_button);
		withLimitButton = (Button) buttonsView.findViewById(R.id.plafond_with_limit_button);
		unlimitedButton.setText(getString(R.string.label_plafond_unlimited, getString(R.string.local_units)));
		withLimitButton.setText(getString(R.string.label_plafond_with_limit, getString(R.string.local_units)));
		inputView = rootView.findViewById(R.id.input_view);
		limitDefinitionLabel = (TextView) inputView.findViewById(R.id.label_limit_definition);
		limitDefinitionLabel.setText(getString(R.string.label_define_limit, getString(R.string.local_units)));
		continueButton = (Button) rootView.findViewById(R.id.button_continue);
		limitInput = (EditText) inputView.findViewById(R.id.plafond_limit);
		startButton = (Button) rootView.findViewById(R.id.plafond_step_1);
		startButton.setOnClickListener(new ReturnToChoiceListener(this));
		unlimitedButton.setOnClickListener(new UnlimitedChoiceListener(this));
		withLimitButton.setOnClickListener(new LimitChoiceListener(this));
		limitInput.setOnEditorActionListener(new LimitEditorActionListener(this));
		continueButton.setOnClickListener(new LimitContinueListener(this));


		// These run last because they need rootView. clearSelection marks step one as the current
		// step.
		bindViews();
		clearSelection();

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Hides the keyboard and any open dialog before the fragment is destroyed, so neither
		// outlives it.
		if(getActivity().getWindow().getCurrentFocus() != null) hideKeyboard(getActivity().getWindow().getCurrentFocus());

		if(dialog != null && dialog.isShowing()) dialog.dismiss();
		super.onDestroy();
	}
}
