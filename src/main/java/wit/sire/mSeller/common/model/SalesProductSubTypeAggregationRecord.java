/*
 * Carries one flat row of sales statistics broken down by product subtype, product and aggregator,
 * tagged with a numeric timestamp and a date string. Jackson can fill it through the no-argument
 * constructor and the setters, and any JSON property with no matching field is ignored instead of
 * failing.
 */
package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Because unknown properties are ignored, extra fields sent by the producer do not break
 * deserialization, but a misspelled property is dropped without notice.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesProductSubTypeAggregationRecord {

	private Long aggregatorId;
	private String aggregatorName;
	private String date;
	private Long productId;
	private String productName;
	private Long productSubTypeId;
	private String productSubTypeName;
	/**
	 * Credit, currency and sales-count figures for this row, held by reference.
	 */
	private SalesStatsRecords record;
	private Long timestamp;

	public SalesProductSubTypeAggregationRecord() {

	}

	/**
	 * The parameters come in a different order from the fields: subtype, product, statistics,
	 * aggregator, timestamp, then date. The aggregationId and aggregationName arguments fill
	 * aggregatorId and aggregatorName, and any argument may be null.
	 */
	public SalesProductSubTypeAggregationRecord(Long productSubTypeId, String productSubTypeName,
			Long productId, String productName, SalesStatsRecords record, Long aggregationId,
			String aggregationName, Long timestamp, String date) {
		this.productSubTypeId = productSubTypeId;
		this.productSubTypeName = productSubTypeName;
		this.productId = productId;
		this.productName = productName;
		this.record = record;
		this.aggregatorId = aggregationId;
		this.aggregatorName = aggregationName;
		this.timestamp = timestamp;
		this.date = date;
	}

	public Long getAggregatorId() {
		return aggregatorId;

	}

	public String getAggregatorName() {
		return aggregatorName;
	}

	public String getDate() {
		return date;
	}

	public Long getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public Long getProductSubTypeId() {
		return productSubTypeId;
	}

	public String getProductSubTypeName() {
		return productSubTypeName;
	}

	public SalesStatsRecords getRecord() {
		return record;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setAggregatorId(Long aggregatorId) {
		this.aggregatorId = aggregatorId;
	}

	public void setAggregatorName(String aggregatorName) {
		this.aggregatorName = aggregatorName;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setProductId(Long entityId) {
		this.productId = entityId;
	}

	public void setProductName(String name) {
		this.productName = name;
	}

	public void setProductSubTypeId(Long productSubTypeId) {
		this.productSubTypeId = productSubTypeId;
	}

	public void setProductSubTypeName(String productSubTypeName) {
		this.productSubTypeName = productSubTypeName;
	}

	public void setRecord(SalesStatsRecords statisticsRecord) {
		this.record = statisticsRecord;
	}

	public void setTimestamp(Long timeslotSeconds) {
		this.timestamp = timeslotSeconds;
	}
}
