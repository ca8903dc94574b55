/*
 * Reply wrapping the list of BillingAggregationRecord entries used for billing distribution,
 * skipping unknown JSON properties.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;

/**
 * Billing distribution reply data model
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class BillingDistributionReply extends Reply
{
	/**
	 * Holds the whole list despite the singular name, and is bound as record through getRecord and
	 * setRecord. It is null after either status-only construction path until it is set.
	 */
	private List<BillingAggregationRecord> record;
	
	public BillingDistributionReply()
	{
		this(StatusCode.OK);
	}

	public BillingDistributionReply(final StatusCode statusCode)
	{
		super(statusCode);
		record = null;
	}
	
	public BillingDistributionReply(final StatusCode statusCode, final List<BillingAggregationRecord> aggregationRecords)
	{
		super(statusCode);
		this.record = aggregationRecords;
	}
	
	public List<BillingAggregationRecord> getRecord()
	{
		return record;
	}
	
	public void setRecord(final List<BillingAggregationRecord> aggregationRecords)
	{
		this.record = aggregationRecords;
	}
}
