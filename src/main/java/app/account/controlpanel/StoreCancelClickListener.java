/*
 * Closes the store fragment's current dialog on click. No request is sent and the dialog field is
 * left unchanged.
 */
package app.account.controlpanel;

import android.view.View;

public class StoreCancelClickListener implements View.OnClickListener {

    public final StoreAccountFragment owner;

    public StoreCancelClickListener (StoreAccountFragment fragment) {
       this.owner = fragment;
    }

    @Override
    public void onClick (View view) {
        owner.dialog.dismiss();
    }
}
