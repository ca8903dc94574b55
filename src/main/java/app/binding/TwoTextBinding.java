/*
 * Binds a layout whose root is itself a TextView. The constructor also stores another TextView
 * argument as firstText, and getRoot returns the root TextView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView firstText;

    public TwoTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.firstText = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
