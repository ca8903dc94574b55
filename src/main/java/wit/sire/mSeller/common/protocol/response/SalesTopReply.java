/*
 * Answers a top-sales query with three parts: the highest-ranked aggregation records, the
 * lowest-ranked ones, and a totals record of sales statistics. A status-only instance leaves all
 * three null, which suits a reply that carries only a status. The full constructor sets all three
 * together, and Jackson uses the empty constructor and setters while ignoring unknown fields.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.SalesStatsRecords;
import wit.sire.mSeller.common.model.SalesTopAggregationRecord;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTopReply extends Reply
{

	private List<SalesTopAggregationRecord> topRecords;
	private List<SalesTopAggregationRecord> bottomRecords;
	private SalesStatsRecords totalSales;

	public SalesTopReply()
	{
		/*
		 * Used by jackson.
		 */
	}

	public SalesTopReply(StatusCode statusCode)
	{
		super(statusCode);
	}

	/**
	 * All three values are stored by reference, so later changes to the caller's lists show up in
	 * this reply.
	 */
	public SalesTopReply(
			StatusCode statusCode,
			List<SalesTopAggregationRecord> topRecords,
			List<SalesTopAggregationRecord> bottomRecords,
			SalesStatsRecords totalSales)
	{
		super(statusCode);
		this.topRecords = topRecords;
		this.bottomRecords = bottomRecords;
		this.totalSales = totalSales;
	}

	public List<SalesTopAggregationRecord> getBottomRecords()
	{
		return bottomRecords;
	}

	public List<SalesTopAggregationRecord> getTopRecords()
	{
		return topRecords;
	}

	public SalesStatsRecords getTotalSales()
	{
		return totalSales;
	}

	public void setBottomRecords(List<SalesTopAggregationRecord> bottomRecords)
	{
		this.bottomRecords = bottomRecords;
	}

	public void setTopRecords(List<SalesTopAggregationRecord> topRecords)
	{
		this.topRecords = topRecords;
	}

	public void setTotalSales(SalesStatsRecords totalSales)
	{
		this.totalSales = totalSales;
	}
}
