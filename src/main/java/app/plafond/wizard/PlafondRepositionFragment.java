/*
 * Second wizard step, reached after a limit was entered. The summary shows that limit from the
 * arguments, and the user chooses no reposition or enters a reposition period in days. "No
 * reposition" goes straight to validity. A valid period sends limit, reposition type 1 and the
 * period forward in a new validity step. The step-one button is enabled here and leads back to the
 * limit step.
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

import wit.sire.mManager.R;

public class PlafondRepositionFragment extends PlafondStepFragment{
	public Button backButton;
	public View bottomBar;
	public Button stepOneButton2;
	public Button withoutRepositionButton;
	public Button withRepositionButton;
	public TextView repositionPeriodLabel;
	public Button continueButton;
	public EditText repositionInput;
	public PlafondStepFragment nextStep;

	public final void showInvalidInputDialog() {
		dialog.setTitle(R.string.alert_title);
		dialog.setMessageRes(R.string.invalid_value);
		dialog.setNeutralAction(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				repositionInput.requestFocus();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_plafond_wizard_reposition, container, false);
		// Binding right after inflation lets showSummary at the end find the step views.
		bindViews();
		buttonsView = rootView.findViewById(R.id.buttons_view);
		withoutRepositionButton = (Button) buttonsView.findViewById(R.id.button_without_repostion);
		withRepositionButton = (Button) buttonsView.findViewById(R.id.button_with_repostion);
		inputView = rootView.findViewById(R.id.input_view);
		repositionPeriodLabel = (TextView) rootView.findViewById(R.id.label_reposition_period);
		continueButton = (Button) rootView.findViewById(R.id.button_continue);
		repositionInput = (EditText) inputView.findViewById(R.id.plafond_reposition_limit);
		bottomBar = rootView.findViewById(R.id.bottomBar);
		// This view id is also bound by the base class as stepOneButton. It is bound again here so
		// the edit listener can be attached.
		stepOneButton2 = (Button) rootView.findViewById(R.id.plafond_step_1);
		withoutRepositionButton.setOnClickListener(new WithoutRepositionListener(this));
		withRepositionButton.setOnClickListener(new WithRepositionListener(this));
		repositionInput.setOnEditorActionListener(new RepositionEditorActionListener(this));
		continueButton.setOnClickListener(new RepositionContinueListener(this));
		backButton = (Button) rootView.findViewById(R.id.button_back);
		backButton.setOnClickListener(new RepositionBackListener(this));
		stepOneButton2.setEnabled(true);
		stepOneButton2.setOnClickListener(new EditRepositionListener(this));
		showSummary();

		return rootView;
	}

	public void submitReposition() {
		// Each submission gets its own dialog for the checks below.
		dialog = new AlertDialog(getActivity());
		if (repositionInput.getText() == null || repositionInput.getText().toString().isEmpty()) {
			showInvalidInputDialog();
			return;
		}
		int value;

		try {
			// Parsed as an int, so non-numeric text or a value past the int range is rejected with
			// the input dialog.
			value = Integer.parseInt(repositionInput.getText().toString());
		} catch (Exception e) {
			showInvalidInputDialog();
			return;
		}

		// Valid periods are 1 to 998: 998 passes, while 999 and 0 fail. An out-of-range value uses
		// the base class dialog, which refocuses this input.
		if (value <= 0 || value >= 999) {
			showInvalidValueDialog(repositionInput);
		} else {
			nextStep = new PlafondValidityFragment();
			Bundle args = new Bundle();
			args.putInt("plafond_limit_type", 1);
			// limitValue comes from this step's own arguments, so the limit entered in step one is
			// carried on.
			args.putLong("plafond_limit", limitValue);
			args.putInt("plafond_reposition_type", 1);
			args.putLong("plafond_reposition", value);
			nextStep.setArguments(args);
			replaceStep(nextStep);
		}
	}

	@Override
	public void onDestroy() {
		if(getActivity().getWindow().getCurrentFocus() != null) hideKeyboard(getActivity().getWindow().getCurrentFocus());

		if(dialog != null && dialog.isShowing()) dialog.dismiss();
		super.onDestroy();
	}
}
