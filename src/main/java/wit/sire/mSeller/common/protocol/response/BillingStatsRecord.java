/*
 * Holds one sales count for billing statistics; it starts at 0, and unknown JSON properties are
 * ignored when it is read.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingStatsRecord {

    private long salesNumber;

    public BillingStatsRecord() {
        this.salesNumber = 0;
    }

    public BillingStatsRecord(final long salesNumber) {
        this.salesNumber = salesNumber;
    }

    public long getSalesNumber() {
        return this.salesNumber;
    }

    public void setSalesNumber(final long salesNumber) {
        this.salesNumber = salesNumber;
    }

}
