/*
 * Holds one entry of a ranked top list: the aggregator's id and name, its sales statistics and its
 * ranking position. Unknown JSON properties are ignored when Jackson fills it.
 */
package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTopAggregationRecord {

	private Long aggregatorId;
	private String aggregatorName;
	private SalesStatsRecords record;
	private Long ranking;

	public SalesTopAggregationRecord() {

	}

	/**
	 * The statistics come first and the ranking last, which is not the field order. All of the
	 * boxed arguments may be null.
	 */
	public SalesTopAggregationRecord(SalesStatsRecords record, Long aggregatorId,
			String aggregatorName, Long ranking) {
		this.record = record;
		this.aggregatorId = aggregatorId;
		this.aggregatorName = aggregatorName;
		this.ranking = ranking;
	}

	public Long getAggregatorId() {
		return aggregatorId;
	}

	public String getAggregatorName() {
		return aggregatorName;
	}

	public Long getRanking() {
		return ranking;
	}

	public SalesStatsRecords getRecord() {
		return record;
	}

	public void setAggregatorId(Long aggregatorId) {
		this.aggregatorId = aggregatorId;
	}

	public void setAggregatorName(String aggregatorName) {
		this.aggregatorName = aggregatorName;
	}

	public void setRanking(Long ranking) {
		this.ranking = ranking;
	}

	public void setRecord(SalesStatsRecords statisticsRecord) {
		this.record = statisticsRecord;
	}
}
