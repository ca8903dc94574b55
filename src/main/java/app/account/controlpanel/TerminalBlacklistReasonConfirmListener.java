/*
 * Opens a reason prompt for a terminal. OK goes to DeviceBlacklistRemoveClickListener and Cancel
 * to TerminalDismissClickListener.
 */
package app.account.controlpanel;

import android.text.InputType;
import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

/**
 * Same reason input as TerminalBlacklistReasonListener, but OK hands off to
 * DeviceBlacklistRemoveClickListener instead.
 */
public class TerminalBlacklistReasonConfirmListener implements View.OnClickListener {

	public final TerminalAccountFragment owner;

	public TerminalBlacklistReasonConfirmListener(TerminalAccountFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
        // Ignores the click while busy. Otherwise input is locked before the prompt.
        if (owner.isBusy()) {
            return;
        }

        owner.lockInput();
        AlertDialog dialog = new AlertDialog(owner.getActivity());
        // Stored on the fragment, where the OK and Cancel listeners, which receive only the
        // fragment, can reach it.
        owner.dialog = dialog;
        dialog.setTitle(R.string.reason);
        // The input type flag turns off keyboard suggestions for the reason text.
        dialog.configureInput(owner.getString(R.string.terminal_blacklist_hint), InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, null);
        // The input field is made visible only after it is configured.
        dialog.setInputVisible(true);
        owner.dialog.setPositiveButton(R.string.ok, new DeviceBlacklistRemoveClickListener(owner));
        owner.dialog.setNegativeButton(R.string.cancel, new TerminalDismissClickListener(owner));
        owner.dialog.show();
	}
}
