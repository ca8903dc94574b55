/*
 * Closes the terminal fragment's current dialog on click, without starting any operation or
 * clearing the field.
 */
package app.account.controlpanel;

import android.view.View;

public class TerminalCancelClickListener implements View.OnClickListener {

    public final TerminalAccountFragment owner;

    public TerminalCancelClickListener (TerminalAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick (View view) {
        owner.dialog.dismiss();
    }
}
