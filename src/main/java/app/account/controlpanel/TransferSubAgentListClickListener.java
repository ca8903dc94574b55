/*
 * First step of a transfer to another sub-agent. It locks input, shows a progress dialog and
 * requests the sub-agent list. SubAgentAccountFragment.onResult then dismisses that dialog and
 * opens a picker of the other sub-agents.
 */
package app.account.controlpanel;

import android.view.View;

import wit.sire.mSeller.core.operationsV2.SubAgentsListHandler;

public class TransferSubAgentListClickListener implements View.OnClickListener {

    public final SubAgentAccountFragment fragment;

    public TransferSubAgentListClickListener(SubAgentAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.isBusy()) {
            return;
        }

        fragment.lockInput();
        fragment.dialog = fragment.showProgressDialog();

        fragment.subAgentsListHandler = new SubAgentsListHandler();
        fragment.subAgentsListHandler.loadSubAgentsWithFlag(fragment, false);
    }
}
