/*
 * Closes the sub-agent fragment's current dialog on click, without sending any request or clearing
 * the field.
 */
package app.account.controlpanel;

public class SubAgentDismissClickListener implements android.view.View.OnClickListener {

    public final SubAgentAccountFragment owner;

    public SubAgentDismissClickListener (SubAgentAccountFragment fragment) {
       this.owner = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        owner.dialog.dismiss();
    }
}
