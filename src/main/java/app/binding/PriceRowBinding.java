/*
 * Wraps a ConstraintLayout price row, keeping its label text, divider and value text as final
 * fields; getRoot gives back the ConstraintLayout for the caller to attach.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PriceRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView valueText;

    /**
     * Same argument order as the alternate row binding: the image view must be passed but is
     * dropped, and only root, label, divider and value are stored.
     */
    public PriceRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText, @NonNull View dividerView, @NonNull AppCompatImageView imageView, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
