/*
 * Holds a single sales count that defaults to zero. Jackson can build it through the no-arg
 * constructor and skips unknown JSON properties.
 */
package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class BillingStatsRecord {

    private long salesNumber = 0;

    public BillingStatsRecord() {
        super();
    }

    public BillingStatsRecord(long salesNumber) {
        this.salesNumber = salesNumber;
    }

    public long getSalesNumber() {
        return salesNumber;
    }

    public void setSalesNumber(long salesNumber) {
        this.salesNumber = salesNumber;
    }

}
