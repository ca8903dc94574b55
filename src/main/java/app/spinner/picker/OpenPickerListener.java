/*
 * Toggles the controller's picker on anchor clicks. When the fragment's shown flag is set it
 * dismisses the fragment; otherwise it shows it through the controller's fragment manager with an
 * empty tag.
 */
package app.spinner.picker;

import android.view.View;

/**
 * Default onClick listener that toggles the picker dialog.
 */
public class OpenPickerListener implements View.OnClickListener {

    public final PickerController owner;

    public OpenPickerListener(PickerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.fragment != null && owner.fragment.shown)
            owner.fragment.dismiss();
        else
            owner.fragment.show(owner.fragmentManager, "");
    }
}
