/*
 * Plain holder for a text with an index and a length, plus a view that the constructor leaves null
 * for the caller to set.
 */
package app.notifications;

import android.view.View;

public class ViewEntry {
    public String text;

    public int index;

    public int length;

    public View view;

    public ViewEntry(String text, int index, int length) {
        this.text = text;
        this.index = index;
        this.length = length;
    }
}
