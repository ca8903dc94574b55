/*
 * Confirms TEC credential generation for the sub-agent shown in SubAgentAccountFragment. The
 * confirmation dialog is dismissed, and a fresh GenerateTecCredentialsHandler is stored on the
 * fragment and started with the fragment as listener, the sub-agent id and the SUB_AGENT type. An
 * empty dialog is shown while the request runs.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.core.operationsV2.GenerateTecCredentialsHandler;

public class GenerateSubAgentCredentialsClickListener implements View.OnClickListener {
    private final SubAgentAccountFragment owner;

    public GenerateSubAgentCredentialsClickListener(SubAgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();

        this.owner.tecCredentialsHandler = new GenerateTecCredentialsHandler();
        this.owner.tecCredentialsHandler.generateTecCredentials(this.owner, null,
                this.owner.subAgent.getEntityId(), EntityTypes.SUB_AGENT);

        this.owner.dialog = new AlertDialog(this.owner.getActivity());
        this.owner.dialog.show();
    }
}
