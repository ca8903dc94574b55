/*
 * Binds a top-buy row. The static bind looks up six child views of an already inflated
 * LinearLayout by id, then builds the binding from them, and the constructor keeps four of those
 * views plus the root. getRoot returns that root, and bind must receive the row's root view itself
 * because it is cast to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import wit.sire.mManager.R;
import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

public final class TopBuyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView percentageText;

    @NonNull
    public final AppCompatImageView variationIcon;

    @NonNull
    public final AutoAdjustTextView variationText;

    /**
     * variationHolder and imageView are needed to satisfy the signature but are not stored, so
     * only the description, percentage, variation icon and variation text stay reachable.
     */
    public TopBuyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView percentageText, @NonNull LinearLayout variationHolder, @NonNull AppCompatImageView variationIcon, @NonNull AutoAdjustTextView variationText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.percentageText = percentageText;
        this.variationIcon = variationIcon;
        this.variationText = variationText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TopBuyBinding bind(@NonNull View vw) {
        // missingId always holds the id being looked up next and is updated before each
        // findViewById. When any lookup returns null, the nested ifs fall through to the throw
        // naming exactly that id. For example, if topBuyPercentage is absent, description and icon
        // were found, missingId holds R.id.topBuyPercentage, and the message ends with that
        // resource name.
        int missingId = R.id.topBuyDescription;
        AppCompatTextView description = vw.findViewById(R.id.topBuyDescription);
        if (description != null) {
            missingId = R.id.topBuyIcon;
            AppCompatImageView icon = vw.findViewById(R.id.topBuyIcon);
            if (icon != null) {
                missingId = R.id.topBuyPercentage;
                AppCompatTextView percentage = vw.findViewById(R.id.topBuyPercentage);
                if (percentage != null) {
                    missingId = R.id.topBuyVariationHolder;
                    LinearLayout variationHolder = vw.findViewById(R.id.topBuyVariationHolder);
                    if (variationHolder != null) {
                        missingId = R.id.topBuyVariationIcon;
                        AppCompatImageView imageView = vw.findViewById(R.id.topBuyVariationIcon);
                        if (imageView != null) {
                            missingId = R.id.topBuyVariationPercentage;
                            AutoAdjustTextView variationPercentage = vw.findViewById(R.id.topBuyVariationPercentage);
                            if (variationPercentage != null) {
                                // The cast assumes vw is a LinearLayout; any other root type
                                // throws ClassCastException, and only after all six lookups
                                // succeed.
                                return new TopBuyBinding((LinearLayout) vw, description, icon, percentage, variationHolder, imageView, variationPercentage);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup came back null. getResourceName turns the int id into its
        // package:type/entry name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(vw.getResources().getResourceName(missingId)));
    }
}
