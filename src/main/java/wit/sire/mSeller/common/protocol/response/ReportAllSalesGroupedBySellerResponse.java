/*
 * Carries a per-seller sales report inside an SmsResponse. It holds arrays with one entry per
 * seller (id, name, quantity, unit amount, unit label, currency amount) plus two grand totals. The
 * constructor passes the five header values to SmsResponse and stores the remaining arguments.
 * Plain getters and setters expose every field. Nothing compares the array lengths, so code that
 * reads the arrays together by index must supply arrays of equal length.
 */
package wit.sire.mSeller.common.protocol.response;

public class ReportAllSalesGroupedBySellerResponse extends SmsResponse {

    private Long[] sellerIds;
    private String[] sellerNames;
    private Long[] soldQuantity;
    private Double[] salesUnits;
    private String[] units;
    private Double[] salesCurrency;
    private Double totalSalesUnits;
    private Double totalSalesCurrency;


    /**
     * The argument order puts units before salesUnits, unlike the field order. Swapping them by
     * position fails to compile only because their types differ (String[] versus Double[]).
     */
    public ReportAllSalesGroupedBySellerResponse(
            Integer opcode,
            Long sequenceNumber,
            Long activityId,
            Integer fragmentId,
            Integer totalFragments,
            Long[] sellerIds,
            String[] sellerNames,
            Long[] soldQuantity,
            String[] units,
            Double[] salesUnits,
            Double[] salesCurrency,
            Double totalSalesUnits,
            Double totalSalesCurrency
    ) {
        // Opcode, sequence number, activity id and fragment numbering belong to SmsResponse, so
        // they must be handed up before the report fields are set.
        super(opcode, sequenceNumber, activityId, fragmentId, totalFragments);
        // Each array is stored by reference. Later changes the caller makes to the same array
        // object show up in this response.
        this.sellerIds = sellerIds;
        this.sellerNames = sellerNames;
        this.soldQuantity = soldQuantity;
        this.salesUnits = salesUnits;
        this.units = units;
        this.salesCurrency = salesCurrency;
        this.totalSalesUnits = totalSalesUnits;
        this.totalSalesCurrency = totalSalesCurrency;
    }

    /**
     * Getters return the stored arrays themselves, not copies, so writing into a returned array
     * changes this response.
     */
    public Double[] getSalesCurrency() {
        return salesCurrency;
    }

    public Double[] getSalesUnits() {
        return salesUnits;
    }

    public Long[] getSellerIds() {
        return sellerIds;
    }

    public String[] getSellerNames() {
        return sellerNames;
    }

    public Long[] getSoldQuantity() {
        return soldQuantity;
    }

    public Double getTotalSalesCurrency() {
        return totalSalesCurrency;
    }

    public Double getTotalSalesUnits() {
        return totalSalesUnits;
    }

    public String[] getUnits() {
        return units;
    }

    /**
     * Setters replace the whole array reference. The totals are not recomputed when an array
     * changes.
     */
    public void setSalesCurrency(Double[] salesCurrency) {
        this.salesCurrency = salesCurrency;
    }

    public void setSalesUnits(Double[] salesUnits) {
        this.salesUnits = salesUnits;
    }

    public void setSellerIds(Long[] sellerIds) {
        this.sellerIds = sellerIds;
    }

    public void setSellerNames(String[] sellerNames) {
        this.sellerNames = sellerNames;
    }

    public void setSoldQuantity(Long[] soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public void setTotalSalesCurrency(Double totalSalesCurrency) {
        this.totalSalesCurrency = totalSalesCurrency;
    }

    public void setTotalSalesUnits(Double totalSalesUnits) {
        this.totalSalesUnits = totalSalesUnits;
    }

    public void setUnits(String[] units) {
        this.units = units;
    }
}
