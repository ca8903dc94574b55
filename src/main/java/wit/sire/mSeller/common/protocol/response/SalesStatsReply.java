/*
 * Pairs a reply status with a map of sales statistics keyed by string. The reply is built either
 * status-only or with the map supplied, and Jackson uses the empty constructor with the map
 * accessors, ignoring unknown fields.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import wit.sire.mSeller.common.model.SalesStatsRecords;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesStatsReply extends Reply
{
    public SalesStatsReply() { };
	private Map<String,SalesStatsRecords> salesStats;
    private long totalCredit;
    private long totalCurrency;

	public SalesStatsReply(StatusCode statusCode)
	{
		super(statusCode);
		// Set to null explicitly, so a status-only reply carries no statistics map.
		salesStats = null;
	}

	public SalesStatsReply(StatusCode statusCode,
			Map<String, SalesStatsRecords> salesStats)
	{
		super(statusCode);
		
		this.salesStats = salesStats;
	}

	public Map<String, SalesStatsRecords> getSalesStats()
	{
		return salesStats;
	}

	public void setSalesStats(Map<String, SalesStatsRecords> salesStats)
	{
		this.salesStats = salesStats;
	}
}
