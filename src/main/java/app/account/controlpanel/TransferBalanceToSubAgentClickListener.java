/*
 * Opens the amount dialog for transferring balance to this sub-agent, titled with the local units
 * and the sub-agent's name. SubAgentTransferClickListener handles the transfer button and
 * CancelDialogDismissListener the discard button. The busy check and input lock keep a second
 * dialog from opening.
 */
package app.account.controlpanel;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

public class TransferBalanceToSubAgentClickListener implements View.OnClickListener {

    public final SubAgentAccountFragment fragment;

    public TransferBalanceToSubAgentClickListener(SubAgentAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.isBusy())
            return;

        fragment.lockInput();

        fragment.dialog = new AlertDialog(fragment.getActivity());
        InputFilter[] filter = new InputFilter[1];
        // The field accepts up to 15 characters, but SubAgentAccountFragment.transferBalance only
        // accepts amounts up to 999999999.
        filter[0] = new InputFilter.LengthFilter(15);

        fragment.dialog.setInputVisible(true);
        fragment.dialog.setTitle(fragment.getString(R.string.balance_transfer_to_sub_agent_insert_value_string,
                fragment.getString(R.string.local_units), fragment.subAgent.getName()));
        // The typed amount is in local units; transferBalance later multiplies it by
        // serverValueDivider before checking and sending.
        fragment.dialog.configureInput(fragment.getString(R.string.insert_ammount), InputType.TYPE_CLASS_PHONE, filter);
        fragment.dialog.setPositiveButton(R.string.transfer_button, new SubAgentTransferClickListener(fragment));
        fragment.dialog.setNegativeButton(R.string.discard_changes, new CancelDialogDismissListener(fragment));
        fragment.dialog.show();
    }
}
