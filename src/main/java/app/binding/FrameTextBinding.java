/*
 * Holds a FrameLayout root and the AppCompatTextView inside it as final fields set once by the
 * constructor, so callers reach the label without a lookup; getRoot hands back the frame for
 * attaching.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView labelText;

    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
