/*
 * Per-aggregator billing entry pairing an id and a name with a BillingStatsRecord and a
 * distribution percentage, sortable by id. Unknown JSON properties are ignored.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class BillingAggregationRecord implements Comparable<BillingAggregationRecord>
{
	private long aggregatorId;
	private String aggregatorName;
	/**
	 * Its accessors expose it as distributionPercentage, not by the field name. Neither
	 * constructor sets it, so it stays 0 until the setter runs.
	 */
	private float creditDistributionPercentage;
	private BillingStatsRecord record;

	public BillingAggregationRecord()
	{

	}

	public BillingAggregationRecord(final BillingStatsRecord statistics, long aggregatorId, String aggregatorName)
	{
		this.record = statistics;
		this.aggregatorId = aggregatorId;
		this.aggregatorName = aggregatorName;
	}

	/**
	 * Subtracts the ids so that a smaller id sorts first. For example, id 3 against id 7 gives -4,
	 * placing 3 ahead.
	 */
	@Override
	public int compareTo(final BillingAggregationRecord o)
	{
		// Ascending order by aggregator id
		return (int)(aggregatorId - o.aggregatorId);
	}

	public long getAggregatorId()
	{
		return aggregatorId;
	}

	public String getAggregatorName()
	{
		return aggregatorName;
	}

	public float getDistributionPercentage()
	{
		return creditDistributionPercentage;
	}

	public BillingStatsRecord getRecord()
	{
		return record;
	}

	public void setAggregatorId(long aggregatorId)
	{
		this.aggregatorId = aggregatorId;
	}

	public void setAggregatorName(String aggregatorName)
	{
		this.aggregatorName = aggregatorName;
	}

	public void setDistributionPercentage(float creditDistributionPercentage)
	{
		this.creditDistributionPercentage = creditDistributionPercentage;
	}

	public void setRecord(BillingStatsRecord statistic)
	{
		this.record = statistic;
	}
}
