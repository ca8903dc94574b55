/*
 * Reply pairing a status code with a list of sales aggregation records. Unknown JSON properties
 * are skipped during Jackson deserialization.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.SalesAggregationRecord;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesDistributionReply extends Reply {

    private List<SalesAggregationRecord> record;

    /**
     * Lets Jackson create an instance with no arguments and then fill record through setRecord.
     */
    public SalesDistributionReply() {}

    /**
     * Status-only form: record is left null, so readers must handle a null list rather than an
     * empty one.
     */
    public SalesDistributionReply(StatusCode code) {
        super(code);
        record = null;
    }

    public SalesDistributionReply(StatusCode code, List<SalesAggregationRecord> record) {
        super(code);
        this.record = record;
    }

    public List<SalesAggregationRecord> getRecord() {
        return record;
    }

    public void setRecord(List<SalesAggregationRecord> record) {
        this.record = record;
    }

}
