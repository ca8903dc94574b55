package app.spinner.picker;

import android.content.Context;

import chart.view.ChartView;
import chart.view.model.ChartOptions;

/**
 * A ChartView subclass that only passes context and options to the superclass.
 */
public class ItemAdapter extends ChartView {


    public ItemAdapter(Context context, ChartOptions options) {
        super(context, options);
    }
}
