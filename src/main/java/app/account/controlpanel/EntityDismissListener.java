/*
 * Closes the dialog held by an EntityFragment. The field is read on each click, so it closes
 * whichever dialog is current.
 */
package app.account.controlpanel;

import android.view.View;

public class EntityDismissListener implements View.OnClickListener {
    public final EntityFragment owner;

    public EntityDismissListener(EntityFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
