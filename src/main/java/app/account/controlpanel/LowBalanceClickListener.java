/*
 * Opens an input dialog for the agent's low-balance warning threshold, pre-filled from the cached
 * agent. SaveLowBalanceClickListener validates and sends the value, and DismissDialogClickListener
 * discards it. The busy check and input lock stop a second dialog from opening while this one is
 * up.
 */
package app.account.controlpanel;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import app.cache.EntityCache;
import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

public class LowBalanceClickListener implements View.OnClickListener {

	public final AgentAccountFragment fragment;
	
	public LowBalanceClickListener(AgentAccountFragment fragment) {
	    this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {

        if (fragment.isBusy())
            return;

        fragment.lockInput();

        fragment.dialog = new AlertDialog(fragment.getActivity());

        InputFilter[] filter = new InputFilter[1];
        // Five characters cover the 0 to 99999 range that SaveLowBalanceClickListener enforces.
        filter[0] = new InputFilter.LengthFilter(5);

        Long currentLowBalance = EntityCache.instance.getAgent().getLowBalance();

        fragment.dialog.setInputVisible(true);
        fragment.dialog.setTitle(fragment.getString(R.string.balance_warning_string, fragment.getString(R.string.local_units)));
        fragment.dialog.configureInput(fragment.getString(R.string.balance_zero_to_disable), InputType.TYPE_CLASS_PHONE, filter);
        // A null cached threshold leaves the field empty rather than showing the text "null".
        fragment.dialog.inputField.setText((currentLowBalance != null ? "" + currentLowBalance : ""));
        fragment.dialog.setPositiveButton(R.string.save_changes, new SaveLowBalanceClickListener(fragment));
        fragment.dialog.setNegativeButton(R.string.discard_changes, new DismissDialogClickListener(fragment));

        fragment.dialog.show();
	}
}
