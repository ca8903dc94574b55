/*
 * On click, if the agent fragment isn't busy, it locks input, shows a new BillingStatementFragment
 * and marks the tapped button as selected.
 */
package app.account.controlpanel;

import android.view.View;

import app.billing.agent.BillingStatementFragment;

public class TecCredentialsClickListener implements View.OnClickListener {

    public final AgentAccountFragment fragment;

    public TecCredentialsClickListener(AgentAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.isBusy())
            return;

        fragment.lockInput();

        fragment.showFragment(new BillingStatementFragment());

        fragment.updateButtonSelection(v);
    }
}
