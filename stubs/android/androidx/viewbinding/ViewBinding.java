// Stands in for androidx.viewbinding.ViewBinding (the view-binding runtime), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

/**
 * A generated binding: it holds the views of one inflated layout and hands out their root.
 */
public interface ViewBinding {
    View getRoot();
}
