package app.model.item;

public final class StockItem implements Comparable {
    public int priority;

    public Double maxValue;

    public Double minValue;
    public String code;
    public String name;

    public StockItem(String name, String code, String type, Double openQty, Double closeQty,
                     long priority, Double minValue, Double maxValue) {
        this.name = name;
        this.code = code;
        if ("VAR".matches(type)) {
        }
        // The cast keeps only the low 32 bits of the long priority.
        this.priority = (int) priority;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override   // java.lang.Comparable
    public int compareTo(Object obj) {
        int i;
        // Throws ClassCastException for anything that is not a StockItem.
        StockItem stockItemModel = (StockItem) obj;
        i = name.compareTo(stockItemModel.name);
        if (i == 0) {
            // Equal names put the higher priority first, because the other item's priority is
            // compared against this one's.
            return Integer.valueOf(stockItemModel.priority).compareTo(Integer.valueOf(priority));
        }
        return i;
    }
}
