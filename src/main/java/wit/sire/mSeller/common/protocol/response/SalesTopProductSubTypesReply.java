/*
 * Returns top product-subtype sales aggregates for two periods side by side, a current one and a
 * previous one, so they can be compared. The status-only constructor leaves both lists null. The
 * full constructor stores the two given lists by reference without copying them. Jackson rebuilds
 * it through the empty constructor and setters and drops unknown properties.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.model.TopSalesSubTypeAggregationRecord;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTopProductSubTypesReply extends Reply
{
	private List<TopSalesSubTypeAggregationRecord> recordsCurrentPeriod;
	private List<TopSalesSubTypeAggregationRecord> recordsPreviousPeriod;
	
	public SalesTopProductSubTypesReply() { /* Used by jackson */ }
	
	public SalesTopProductSubTypesReply(StatusCode statusCode)
	{
		super(statusCode);
	}

	/**
	 * The two lists have the same type and are matched by position, so swapping them here silently
	 * swaps current and previous in the reply.
	 */
	public SalesTopProductSubTypesReply(StatusCode statusCode,
			List<TopSalesSubTypeAggregationRecord> recordsCurrentPeriod,
			List<TopSalesSubTypeAggregationRecord> recordsPreviousPeriod)
	{
		super(statusCode);
		
		this.recordsCurrentPeriod = recordsCurrentPeriod;
		this.recordsPreviousPeriod = recordsPreviousPeriod;
	}

	public List<TopSalesSubTypeAggregationRecord> getRecordsCurrentPeriod()
	{
		return recordsCurrentPeriod;
	}

	public List<TopSalesSubTypeAggregationRecord> getRecordsPreviousPeriod()
	{
		return recordsPreviousPeriod;
	}

	public void setRecordsCurrentPeriod(List<TopSalesSubTypeAggregationRecord> recordsCurrentPeriod)
	{
		this.recordsCurrentPeriod = recordsCurrentPeriod;
	}

	public void setRecordsPreviousPeriod(List<TopSalesSubTypeAggregationRecord> recordsPreviousPeriod)
	{
		this.recordsPreviousPeriod = recordsPreviousPeriod;
	}
}
