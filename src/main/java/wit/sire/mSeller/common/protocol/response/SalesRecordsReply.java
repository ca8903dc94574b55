/*
 * Carries a reply status extended with a list of sales records aggregated by product subtype.
 * Jackson rebuilds it through the empty constructor and the setter, and the three-argument
 * constructor fills status, error text and records in one call.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.SalesProductSubTypeAggregationRecord;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesRecordsReply extends Reply
{
	
	/**
	 * Stays null when built from the no-argument or status-only constructor, so readers must allow
	 * for a null list.
	 */
	private List<SalesProductSubTypeAggregationRecord> records;
	
	public SalesRecordsReply() {  }

	public SalesRecordsReply(StatusCode status) {
		super(status);
	}
	public SalesRecordsReply(StatusCode status, String errorDescription, List<SalesProductSubTypeAggregationRecord> records) {
		super(status, errorDescription);
		this.setRecords(records);
	}

	public List<SalesProductSubTypeAggregationRecord> getRecords() {
		return records;
	}

	public void setRecords(List<SalesProductSubTypeAggregationRecord> records) {
		this.records = records;
	}
	
}
