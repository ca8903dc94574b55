/*
 * Extends ReportAllSalesGroupedByProductResponse, passing all nineteen constructor arguments
 * straight up in the order received. It also keeps its own final copies of the two per-entry total
 * arrays, which its getters return.
 */
package wit.sire.mSeller.common.protocol.response;

public class ReportSubAgentGroupedByProductResponse extends ReportAllSalesGroupedByProductResponse {

    private final Double[] totalValuesUnits;
    private final Double[] totalValuesCurrency;


    public ReportSubAgentGroupedByProductResponse(
            Integer opcode,
            Long sequenceNumber,
            Long activityId,
            Integer fragmentId,
            Integer totalFragments,
            String[] types,
            String[] subtypes,
            Double [] totalValuesUnits,
            Double [] totalValuesCurrency,
            Long [] counts,
            String [] productNames,
            Double [] valuesUnits,
            Double [] valuesCurrency,
            Long totalVariableSalesCount,
            Double totalVariableSalesUnits,
            Double totalVariableSalesCurrency,
            Long totalSalesCount,
            Double totalSalesUnits,
            Double totalSalesCurrency
            ) {

        // Arguments are forwarded exactly as received, so the parameter order here must match the
        // superclass constructor's.
        super(
                opcode, sequenceNumber, activityId, fragmentId, totalFragments, types, subtypes,
                totalValuesUnits, totalValuesCurrency, counts, productNames, valuesUnits, valuesCurrency,
                totalVariableSalesCount, totalVariableSalesUnits, totalVariableSalesCurrency, totalSalesCount,
                totalSalesUnits, totalSalesCurrency
        );

        // These final fields are assigned once and have no setters. The getters below always
        // return the array references given at construction.
        this.totalValuesUnits = totalValuesUnits;
        this.totalValuesCurrency = totalValuesCurrency;
    }


    /**
     * Reads this class's own field, not anything the superclass may hold.
     */
    public Double[] getTotalValuesCurrency() {
        return totalValuesCurrency;
    }

    public Double[] getTotalValuesUnits() {
        return totalValuesUnits;
    }
}
