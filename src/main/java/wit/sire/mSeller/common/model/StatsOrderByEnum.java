/*
 * Names the three aggregation totals a statistics listing can be ordered by.
 */
package wit.sire.mSeller.common.model;

public enum StatsOrderByEnum {
    AGGREGATION_TOTAL_SALES,
    AGGREGATION_TOTAL_UNITS,
    AGGREGATION_TOTAL_CURRENCY
}
