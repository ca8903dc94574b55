/*
 * Carries a product-grouped sales report inside an SmsResponse. It holds eight arrays (types,
 * subtypes, unit and currency values, counts, per-entry unit and currency totals, product names)
 * and six scalar totals split into variable-sale and overall groups. The constructor hands the
 * five header values to SmsResponse and stores everything else as given. Getters and setters
 * expose each field without copying or validation. Nothing checks that the arrays share a length,
 * so index-wise readers depend on the sender supplying matching arrays.
 */
package wit.sire.mSeller.common.protocol.response;

public class ReportMySalesGroupedByProductResponse extends SmsResponse {

    private String [] types;
    private String [] subtypes;
    private Double [] valuesUnits;
    private Double [] valuesCurrency;
    private Long [] counts;
    private Double [] totalValuesUnits;
    private Double [] totalValuesCurrency;
    private String [] productNames;
    private Long totalSalesCount;
    private Double totalSalesUnits;
    private Double totalSalesCurrency;
    private Long totalVariableSalesCount;
    private Double totalVariableSalesUnits;
    private Double totalVariableSalesCurrency;


    /**
     * The scalar totals arrive as the variable-sale trio (count, units, currency) first, then the
     * overall trio. Both trios are typed Long, Double, Double, so passing them in swapped
     * positions compiles and silently mixes up the totals.
     */
    public ReportMySalesGroupedByProductResponse(
            Integer opcode,
            Long sequenceNumber,
            Long activityId,
            Integer fragmentId,
            Integer totalFragments,
            String[] types,
            String[] subtypes,
            Double[] valuesUnits,
            Double[] valuesCurrency,
            Long[] counts,
            Double[] totalValuesUnits,
            Double[] totalValuesCurrency,
            String[] productNames,
            Long totalVariableSalesCount,
            Double totalVariableSalesUnits,
            Double totalVariableSalesCurrency,
            Long totalSalesCount,
            Double totalSalesUnits,
            Double totalSalesCurrency
    ) {

        // The header values must go to SmsResponse first, since Java requires the superclass
        // constructor call before any field assignment.
        super(opcode, sequenceNumber, activityId, fragmentId, totalFragments);

        // Arrays are kept by reference, so the caller must not reuse and modify them after
        // construction if this response is meant to stay fixed.
        this.types = types;
        this.subtypes = subtypes;
        this.valuesUnits = valuesUnits;
        this.valuesCurrency = valuesCurrency;
        this.counts = counts;
        this.totalValuesUnits = totalValuesUnits;
        this.totalValuesCurrency = totalValuesCurrency;
        this.productNames = productNames;
        // The overall totals are assigned before the variable ones, the reverse of the parameter
        // order. Each parameter still lands in its matching field.
        this.totalSalesCount = totalSalesCount;
        this.totalSalesUnits = totalSalesUnits;
        this.totalSalesCurrency = totalSalesCurrency;
        this.totalVariableSalesCount = totalVariableSalesCount;
        this.totalVariableSalesUnits = totalVariableSalesUnits;
        this.totalVariableSalesCurrency = totalVariableSalesCurrency;
    }

    /**
     * Array getters hand back the live internal arrays. Scalar getters return the boxed value,
     * which may be null if null was passed in.
     */
    public Long[] getCounts() {
        return counts;
    }

    public String[] getProductNames() {
        return productNames;
    }

    public String[] getSubtypes() {
        return subtypes;
    }

    public Long getTotalSalesCount() {
        return totalSalesCount;
    }

    public Double getTotalSalesCurrency() {
        return totalSalesCurrency;
    }

    public Double getTotalSalesUnits() {
        return totalSalesUnits;
    }

    public Double[] getTotalValuesCurrency() {
        return totalValuesCurrency;
    }

    public Double[] getTotalValuesUnits() {
        return totalValuesUnits;
    }

    public Long getTotalVariableSalesCount() {
        return totalVariableSalesCount;
    }

    public Double getTotalVariableSalesCurrency() {
        return totalVariableSalesCurrency;
    }

    public Double getTotalVariableSalesUnits() {
        return totalVariableSalesUnits;
    }

    public String[] getTypes() {
        return types;
    }

    public Double[] getValuesCurrency() {
        return valuesCurrency;
    }

    public Double[] getValuesUnits() {
        return valuesUnits;
    }

    /**
     * Setters swap in a new reference without recomputing any total, so changed arrays and totals
     * can drift apart unless both are updated.
     */
    public void setCounts(Long[] counts) {
        this.counts = counts;
    }

    public void setProductNames(String[] productNames) {
        this.productNames = productNames;
    }

    public void setSubtypes(String[] subtypes) {
        this.subtypes = subtypes;
    }

    public void setTotalSalesCount(Long totalSalesCount) {
        this.totalSalesCount = totalSalesCount;
    }

    public void setTotalSalesCurrency(Double totalSalesCurrency) {
        this.totalSalesCurrency = totalSalesCurrency;
    }

    public void setTotalSalesUnits(Double totalSalesUnits) {
        this.totalSalesUnits = totalSalesUnits;
    }

    public void setTotalValuesCurrency(Double[] totalValuesCurrency) {
        this.totalValuesCurrency = totalValuesCurrency;
    }

    public void setTotalValuesUnits(Double[] totalValuesUnits) {
        this.totalValuesUnits = totalValuesUnits;
    }

    public void setTotalVariableSalesCount(Long totalVariableSalesCount) {
        this.totalVariableSalesCount = totalVariableSalesCount;
    }

    public void setTotalVariableSalesCurrency(Double totalVariableSalesCurrency) {
        this.totalVariableSalesCurrency = totalVariableSalesCurrency;
    }

    public void setTotalVariableSalesUnits(Double totalVariableSalesUnits) {
        this.totalVariableSalesUnits = totalVariableSalesUnits;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public void setValuesCurrency(Double[] valuesCurrency) {
        this.valuesCurrency = valuesCurrency;
    }

    public void setValuesUnits(Double[] valuesUnits) {
        this.valuesUnits = valuesUnits;
    }
}
