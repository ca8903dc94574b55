/*
 * Runs when the user confirms an address change on the sub-agent data screen. It replaces the
 * confirmation dialog with a new one, sends the edit through a fresh handler and marks the address
 * as the field being sent.
 */
package app.seller.plafond.edit;

import android.view.View;

import app.spinner.picker.AlertDialog;
import wit.sire.mSeller.core.operationsV2.EditSubAgentHandler;

public class ConfirmEditListener implements View.OnClickListener {
    public final SubAgentDataFragment owner;

    public ConfirmEditListener(SubAgentDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.editHandler = new EditSubAgentHandler();
        // Only the address comes from the screen. Entity id, name, NIF and phone are the cached
        // sub-agent's values, so they are sent unchanged.
        owner.editHandler.editSubAgent(owner, null, owner.subAgent.getEntityId(), owner.subAgent.getName(),
                owner.addressText.getText().toString(), owner.subAgent.getNif(),
                owner.subAgent.getPhoneNumber());
        owner.dialog.show();
        // Value 1 makes SubAgentDataFragment.onResult copy the address text into the cached
        // sub-agent on success.
        owner.editField = 1;
    }
}
