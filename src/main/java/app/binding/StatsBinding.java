/*
 * Gives direct access to a stats panel: a LinearLayout root holding a container frame, a divider,
 * three icon/title/value groups and a footer label with its value. The constructor maps nineteen
 * arguments onto fourteen final fields, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class StatsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout containerLayout;

    /**
     * Takes the third constructor argument; the separate footerDividerView argument is not stored.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final AppCompatTextView secondTitleText;

    @NonNull
    public final AppCompatTextView secondValueText;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final AppCompatTextView thirdTitleText;

    @NonNull
    public final AppCompatTextView thirdValueText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView footerValueText;

    public StatsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull View view, @NonNull ImageView leadingIcon, @Nullable RelativeLayout relativeLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText, @NonNull ImageView secondIcon, @NonNull AppCompatTextView secondTitleText, @NonNull AppCompatTextView secondValueText, @NonNull ImageView thirdIcon, @NonNull AppCompatTextView thirdTitleText, @NonNull AppCompatTextView thirdValueText, @NonNull View footerDividerView, @NonNull TextView footerText, @NonNull ImageView imageView, @NonNull TextView footerValueText, @Nullable RelativeLayout leading, @Nullable RelativeLayout second) {
        this.rootView = rootView;
        this.containerLayout = frameLayout;
        this.dividerView = view;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.secondIcon = secondIcon;
        this.secondTitleText = secondTitleText;
        this.secondValueText = secondValueText;
        this.thirdIcon = thirdIcon;
        this.thirdTitleText = thirdTitleText;
        this.thirdValueText = thirdValueText;
        this.footerText = footerText;
        this.footerValueText = footerValueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
