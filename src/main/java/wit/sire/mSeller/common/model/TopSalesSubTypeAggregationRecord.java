package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Aggregated record for one product sub-type, naming its top product and holding the sales stats.
 * JSON fields not declared here are dropped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopSalesSubTypeAggregationRecord {
	private Long productSubTypeId;
	private String productSubTypeName;
	private Long topProductId;
	private String topProductName;
	/**
	 * Shared by reference with whoever set it; no copy is made.
	 */
	private SalesStatsRecords salesStats;

	/**
	 * No-argument constructor so Jackson can create the object before filling it through the
	 * setters.
	 */
	public TopSalesSubTypeAggregationRecord() {
		super();
	}

	/**
	 * @param productSubTypeId
	 * @param productSubTypeName
	 * @param topProductId
	 * @param topProductName
	 */
	public TopSalesSubTypeAggregationRecord(final Long productSubTypeId,
			final String productSubTypeName, final Long topProductId,
			final String topProductName, final SalesStatsRecords salesStats) {
		// Stores every argument as given, with no null checks. salesStats is kept by reference, so
		// later changes to that object show here.
		super();
		this.productSubTypeId = productSubTypeId;
		this.productSubTypeName = productSubTypeName;
		this.topProductId = topProductId;
		this.topProductName = topProductName;
		this.salesStats = salesStats;
	}

	/**
	 * @return the productSubTypeId
	 */
	public Long getProductSubTypeId() {
		return this.productSubTypeId;
	}

	/**
	 * @return the productSubTypeName
	 */
	public String getProductSubTypeName() {
		return this.productSubTypeName;
	}

	/**
	 * @return the salesStats
	 */
	public SalesStatsRecords getSalesStats() {
		return this.salesStats;
	}

	/**
	 * @return the topProductId
	 */
	public Long getTopProductId() {
		return this.topProductId;
	}

	/**
	 * @return the topProductName
	 */
	public String getTopProductName() {
		return this.topProductName;
	}

	/**
	 * @param productSubTypeId
	 *            the productSubTypeId to set
	 */
	public void setProductSubTypeId(final Long productSubTypeId) {
		this.productSubTypeId = productSubTypeId;
	}

	/**
	 * @param productSubTypeName
	 *            the productSubTypeName to set
	 */
	public void setProductSubTypeName(final String productSubTypeName) {
		this.productSubTypeName = productSubTypeName;
	}

	/**
	 * @param salesStats
	 *            the salesStats to set
	 */
	public void setSalesStats(final SalesStatsRecords salesStats) {
		this.salesStats = salesStats;
	}

	/**
	 * @param topProductId
	 *            the topProductId to set
	 */
	public void setTopProductId(final Long topProductId) {
		this.topProductId = topProductId;
	}

	/**
	 * @param topProductName
	 *            the topProductName to set
	 */
	public void setTopProductName(final String topProductName) {
		this.topProductName = topProductName;
	}
}
