/*
 * Starts loading sub-agents for the agent account fragment. If the fragment is not busy, it locks
 * input, stores a progress dialog as the fragment's dialog and keeps the new SubAgentsListHandler
 * on the fragment while the request runs.
 */
package app.account.controlpanel;

import android.view.View;

import wit.sire.mSeller.core.operationsV2.SubAgentsListHandler;

public class SubAgentsListClickListener implements View.OnClickListener {

    public final AgentAccountFragment fragment;

    public SubAgentsListClickListener(AgentAccountFragment fragment) {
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
