/*
 * Adapter that passes its context and options unchanged to its superclass constructor.
 */
package app.spinner.picker;

import android.content.Context;

public class ItemAdapter extends i.a.a {


    public ItemAdapter(Context context, i.a.e.a options) {
        super(context, options);
    }
}
