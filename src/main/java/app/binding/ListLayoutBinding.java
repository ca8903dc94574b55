/*
 * Gives direct access to a list screen's views (a LinearLayout root, a RecyclerView, an icon, and
 * title, subtitle and footer texts) through final fields filled by the constructor. getRoot
 * returns the LinearLayout for attaching or setting as content.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Eight views come in but only six are kept: the ImageView and the inner LinearLayout
     * arguments are not stored. Callers must keep this order, because the first text argument
     * becomes titleText and the later plain TextView becomes subtitleText.
     */
    public ListLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView imageView, @NonNull ImageView view, @NonNull TextView textView, @NonNull LinearLayout layout, @NonNull RecyclerView itemLisT, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.itemList = itemLisT;
        this.iconImage = imageView;
        this.footerText = footerText;
        this.subtitleText = textView;
        this.titleText = appCompatTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
