/*
 * Handles a pick from the sub-agent picker of SubAgentAccountFragment. The chosen sub-agent
 * becomes the transfer target, and a dialog asks for the amount to move from the fragment's own
 * sub-agent to it. The transfer button goes to TransferConfirmClickListener and discard goes to
 * CancelSubAgentDialogListener.
 */
package app.account.controlpanel;

import android.text.InputFilter;

import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.AlertDialog;
import app.spinner.picker.PickerController;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.SubAgentV2;

public class SubAgentSelectedListener implements PickerController.PickerListener {

    private final SubAgentAccountFragment owner;

    public SubAgentSelectedListener(SubAgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onItemClick(TitledAdapter adapter, int position) {
        if (adapter != null) {
            final SubAgentV2 selectedAgent = (SubAgentV2) adapter.getItem(position);

            this.owner.dialog = new AlertDialog(owner.getActivity());
            // Input allows up to fifteen characters, against five in the agent panel's amount
            // dialog.
            InputFilter[] filter = new InputFilter[] { new InputFilter.LengthFilter(15) };

            // otherAgentId is what TransferConfirmClickListener later sends as the transfer
            // target.
            this.owner.otherAgentId = selectedAgent.getEntityId();
            this.owner.dialog.setInputVisible(true);
            this.owner.dialog.setTitle(this.owner.getString(R.string.balance_transfer_to_other_sub_agent_insert_value_string,
                    this.owner.getString(R.string.local_units), this.owner.subAgent.getName(),
                    selectedAgent.getName()));
            this.owner.dialog.configureInput(this.owner.getString(R.string.insert_ammount), 3, filter);
            this.owner.dialog.setPositiveButton(R.string.transfer_button, new TransferConfirmClickListener(this.owner));
            this.owner.dialog.setNegativeButton(R.string.discard_changes, new CancelSubAgentDialogListener(this.owner));
            this.owner.dialog.show();
        }
    }
}
