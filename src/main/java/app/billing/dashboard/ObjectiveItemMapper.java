/*
 * Two-argument function, shared through INSTANCE, that turns a position and a DataElement into a
 * BillingValueElement for the comparison view. Position 1 picks the green colour and marker, 2 the
 * orange, and any other position, 0 included, the blue; title, sales, percentage and formatted
 * percentage are copied from the element.
 */
package app.billing.dashboard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ObjectiveItemMapper extends Lambda implements Function2 {
    public static final ObjectiveItemMapper INSTANCE = new ObjectiveItemMapper();

    public ObjectiveItemMapper() {
        // Declares an arity of two, matching invoke's two parameters.
        super(2);
    }

    @Override
    public Object invoke(Object positionArg, Object elementArg) {
        // Arguments must be a Number and a DataElement; anything else makes the casts throw
        // ClassCastException.
        int position = ((Number) positionArg).intValue();
        DataElement element = (DataElement) elementArg;
        return new BillingValuesComparisonFragment.BillingValueElement(
            position != 1
                ? position != 2
                    ? wit.sire.mManager.R.color.dashboard_blue 
                    : wit.sire.mManager.R.color.dashboard_orange 
                : wit.sire.mManager.R.color.dashboard_green, 
            position != 1
                ? position != 2
                    ? wit.sire.mManager.R.drawable.dashboard_graph_marker_blue 
                    : wit.sire.mManager.R.drawable.dashboard_graph_marker_orange 
                : wit.sire.mManager.R.drawable.dashboard_graph_marker_green, 
            element.title,
            Double.valueOf(element.sales),
            Double.valueOf(element.percentage),
            element.formattedPercentage()
        );
    }
}
