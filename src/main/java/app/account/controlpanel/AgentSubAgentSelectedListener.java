/*
 * Reacts to the sub-agent picker opened by AgentAccountFragment. Picking an entry records its id
 * on the fragment and opens an amount dialog whose transfer button goes to
 * TransferAmountClickListener. Cancelling drops the cached sub-agents.
 */
package app.account.controlpanel;

import android.text.InputFilter;

import app.cache.EntityCache;
import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.AlertDialog;
import app.spinner.picker.PickerController;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.SubAgentV2;

public class AgentSubAgentSelectedListener implements PickerController.PickerListener {

    private final AgentAccountFragment owner;

    public AgentSubAgentSelectedListener(AgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCancelled() {
        // Clearing here undoes the list that was loaded into the cache for this picker.
        EntityCache.instance.clearSubAgents();
    }

    @Override
    public void onItemClick(TitledAdapter adapter, int position) {
        // A null adapter is ignored and no dialog opens.
        if (adapter != null) {
            final SubAgentV2 selectedAgent = (SubAgentV2) adapter.getItem(position);

            this.owner.dialog = new AlertDialog(owner.getActivity());
            // Input is limited to five characters, which matches the 99999 ceiling checked in
            // TransferAmountClickListener.
            InputFilter[] filter = new InputFilter[] { new InputFilter.LengthFilter(5) };

            // The id is stored before the dialog opens, so the transfer and the success handler in
            // onResult both see the chosen sub-agent.
            this.owner.selectedSubAgentId = selectedAgent.getEntityId();
            this.owner.dialog.setInputVisible(true);
            this.owner.dialog.setTitle(this.owner.getString(R.string.balance_transfer_to_sub_agent_insert_value_string,
                    this.owner.getString(R.string.local_units), selectedAgent.getName()));
            this.owner.dialog.configureInput(this.owner.getString(R.string.insert_ammount), 3, filter);
            this.owner.dialog.setPositiveButton(R.string.transfer_button, new TransferAmountClickListener(this.owner));
            this.owner.dialog.setNegativeButton(R.string.discard_changes, new CancelAgentDialogListener(this.owner));
            this.owner.dialog.show();
        }
    }
}
