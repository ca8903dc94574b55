/*
 * Describes one entry in a top-billing ranking: a product's id and name, its billing statistics
 * and a percentage. It is a plain Jackson bean, with an empty constructor and setters for reading
 * JSON and a full constructor for building entries directly. Unknown fields in incoming JSON are
 * ignored.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import wit.sire.mSeller.common.model.BillingStatsRecord;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopBillingTypeAggregationRecord {

    private Long topProductId;
    private String topProductName;
    private BillingStatsRecord billingStats;
    /**
     * Boxed Float, so it can be null when absent, and no range is enforced on it here.
     */
    private Float percentage;

    public TopBillingTypeAggregationRecord() { }

    public TopBillingTypeAggregationRecord(Long topProductId, String topProductName, BillingStatsRecord billingStats, Float percentage) {
        this.topProductId = topProductId;
        this.topProductName = topProductName;
        this.billingStats = billingStats;
        this.percentage = percentage;
    }

    public BillingStatsRecord getBillingStats() {
        return billingStats;
    }

    public Float getPercentage() {
        return percentage;
    }

    public Long getTopProductId() {
        return topProductId;
    }

    public String getTopProductName() {
        return topProductName;
    }

    public void setBillingStats(BillingStatsRecord billingStats) {
        this.billingStats = billingStats;
    }

    public void setPercentage(Float percentage) {
        this.percentage = percentage;
    }

    public void setTopProductId(Long topProductId) {
        this.topProductId = topProductId;
    }

    public void setTopProductName(String topProductName) {
        this.topProductName = topProductName;
    }
}
