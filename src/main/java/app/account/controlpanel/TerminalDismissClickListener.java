/*
 * Closes the terminal fragment's current dialog on click, leaving the field set and starting no
 * request.
 */
package app.account.controlpanel;

public class TerminalDismissClickListener implements android.view.View.OnClickListener {

    public final TerminalAccountFragment owner;

    public TerminalDismissClickListener(TerminalAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        owner.dialog.dismiss();
    }
}
