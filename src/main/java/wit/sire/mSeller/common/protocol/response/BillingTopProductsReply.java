/*
 * Carries two lists of top billing aggregation records, one for the current period and one for the
 * previous period. No constructor fills them, so both stay null until their setters run. The
 * no-argument constructor sets the status to OK, and unknown JSON properties are ignored on read.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingTopProductsReply extends Reply {

    /**
     * Both lists are held exactly as passed, with the order and length the caller supplied and no
     * copy made.
     */
    private List<TopBillingTypeAggregationRecord> recordsCurrentPeriod;
    private List<TopBillingTypeAggregationRecord> recordsPreviousPeriod;

    public BillingTopProductsReply() {
        super(StatusCode.OK);
    }

    public BillingTopProductsReply(final StatusCode statusCode) {
        super(statusCode);
    }

    /**
     * @return the recordsCurrentPeriod
     */
    public List<TopBillingTypeAggregationRecord> getRecordsCurrentPeriod() {
        return this.recordsCurrentPeriod;
    }

    /**
     * @return the recordsPreviousPeriod
     */
    public List<TopBillingTypeAggregationRecord> getRecordsPreviousPeriod() {
        return this.recordsPreviousPeriod;
    }

    /**
     * @param recordsCurrentPeriod
     *            the recordsCurrentPeriod to set
     */
    public void setRecordsCurrentPeriod(final List<TopBillingTypeAggregationRecord> recordsCurrentPeriod) {
        this.recordsCurrentPeriod = recordsCurrentPeriod;
    }

    /**
     * @param recordsPreviousPeriod
     *            the recordsPreviousPeriod to set
     */
    public void setRecordsPreviousPeriod(final List<TopBillingTypeAggregationRecord> recordsPreviousPeriod) {
        this.recordsPreviousPeriod = recordsPreviousPeriod;
    }

}
