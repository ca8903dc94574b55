/*
 * Pairs a SalesStatsRecords with an aggregator id and name, and can be read from JSON through
 * Jackson.
 */
package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips JSON properties that have no matching field instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class SalesAggregationRecord {
	
	private long aggregatorId;
	private String aggregatorName;
	private SalesStatsRecords record;
	
	/**
	 * Jackson needs this no-argument constructor to build the object before calling the setters.
	 */
	public SalesAggregationRecord() {
	}
	
	public SalesAggregationRecord(SalesStatsRecords record, long aggregatorId, String aggregatorName) {
		this.record = record;
		this.aggregatorId = aggregatorId;
		this.aggregatorName = aggregatorName;
	}
	
	public long getAggregatorId() {
		return aggregatorId;
	}
	
	public String getAggregatorName() {
		return aggregatorName;
	}
	
	public SalesStatsRecords getRecord() {
		return record;
	}

	public void setAggregatorId(long aggregatorId) {
		this.aggregatorId = aggregatorId;
	}

	public void setAggregatorName(String aggregatorName) {
		this.aggregatorName = aggregatorName;
	}

	public void setRecord(SalesStatsRecords record) {
		this.record = record;
	}
}
