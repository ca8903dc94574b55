/*
 * Closes the store fragment's current dialog when clicked. It starts no operation and leaves the
 * field set.
 */
package app.account.controlpanel;

import android.view.View;

public class StoreDismissClickListener implements View.OnClickListener {

    public final StoreAccountFragment owner;

    public StoreDismissClickListener(StoreAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick (View v) {
        owner.dialog.dismiss();
    }
}
