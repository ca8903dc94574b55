/*
 * Opens a confirmation dialog for blacklisting the fragment's sub-agent, naming it in the message.
 * OK passes control to AddSubAgentBlacklistListener and Cancel to SubAgentDismissClickListener.
 * The busy check and input lock keep a second tap from stacking another dialog.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

public class AddSubAgentToBlacklistClickListener implements View.OnClickListener {

    public final SubAgentAccountFragment fragment;

    public AddSubAgentToBlacklistClickListener(SubAgentAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.isBusy())
            return;

        fragment.lockInput();

        fragment.updateButtonSelection(v);

        // The dialog is kept in the fragment's field so the button listeners, and onDestroyView,
        // can reach and dismiss it.
        fragment.dialog = new AlertDialog(fragment.getActivity());
        fragment.dialog.setTitle(R.string.sub_agent_add_blacklist);
        fragment.dialog.showMessage(fragment.getString(R.string.confirm_blacklist_entity, fragment.getString(R.string.label_sub_agent), fragment.subAgent.getName()));
        fragment.dialog.setPositiveButton(R.string.ok, new AddSubAgentBlacklistListener(fragment));
        fragment.dialog.setNegativeButton(R.string.cancel, new SubAgentDismissClickListener(fragment));
        fragment.dialog.show();
    }
}
