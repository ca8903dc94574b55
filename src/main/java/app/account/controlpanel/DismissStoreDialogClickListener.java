/*
 * Closes the dialog held by the store account fragment; the field is read at click time, so the
 * most recently assigned dialog is the one dismissed.
 */
package app.account.controlpanel;

import android.view.View;

public class DismissStoreDialogClickListener implements View.OnClickListener {

    public final StoreAccountFragment fragment;


    public DismissStoreDialogClickListener(StoreAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
