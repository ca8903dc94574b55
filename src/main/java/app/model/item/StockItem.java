package app.model.item;

public final class StockItem implements Comparable {
    public int salesCount;

    public Double totalCurrency;

    public Double totalUnits;
    public String subType;
    public String productType;

    public StockItem(String productType, String subType, String productName, Double units, Double currency,
                     long salesCount, Double totalUnits, Double totalCurrency) {
        this.productType = productType;
        this.subType = subType;
        if ("VAR".matches(productName)) {
        }
        // The cast keeps only the low 32 bits of the long salesCount.
        this.salesCount = (int) salesCount;
        this.totalUnits = totalUnits;
        this.totalCurrency = totalCurrency;
    }

    @Override   // java.lang.Comparable
    public int compareTo(Object obj) {
        int i;
        // Throws ClassCastException for anything that is not a StockItem.
        StockItem stockItemModel = (StockItem) obj;
        i = productType.compareTo(stockItemModel.productType);
        if (i == 0) {
            // Equal product types put the higher salesCount first, because the other item's
            // salesCount is compared against this one's.
            return Integer.valueOf(stockItemModel.salesCount).compareTo(Integer.valueOf(salesCount));
        }
        return i;
    }
}
