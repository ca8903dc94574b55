/*
 * Reply for billing evolution data: a list of model BillingStatsRecord entries plus two date
 * lists, one of Date and one of String. Unknown JSON properties are ignored, and all three lists
 * stay null until their setters run, since no constructor fills them.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;

/**
 * BillingEvolutionReply data model. Holds billing statistics records and their dates.
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class BillingEvolutionReply extends Reply
{
	/**
	 * Refers by full name to the model-package BillingStatsRecord. This is not the
	 * BillingStatsRecord in this response package that BillingAggregationRecord uses unqualified.
	 */
	private List<wit.sire.mSeller.common.model.BillingStatsRecord> billingStatsRecords;
	/**
	 * Nothing here ties the two date lists to each other or to billingStatsRecords. Keeping their
	 * lengths and order in step is left to the code that fills them.
	 */
	private List<Date> statisticsDates;
	private List<String> statisticsDatesString;

	public BillingEvolutionReply()
	{
		super(StatusCode.OK);
	}

	public BillingEvolutionReply(final StatusCode statusCode)
	{
		super(statusCode);
	}

	public List<wit.sire.mSeller.common.model.BillingStatsRecord> getBillingStatsRecords()
	{
		return billingStatsRecords;
	}

	public List<Date> getStatisticsDates()
	{
		return statisticsDates;
	}

	public List<String> getStatisticsDatesString()
	{
		return statisticsDatesString;
	}

	public void setBillingStatsRecords(final List<wit.sire.mSeller.common.model.BillingStatsRecord> billingStatsRecords)
	{
		this.billingStatsRecords = billingStatsRecords;
	}

	public void setStatisticsDates(final List<Date> statisticsDates)
	{
		this.statisticsDates = statisticsDates;
	}

	public void setStatisticsDatesString(final List<String> statisticsDatesString)
	{
		this.statisticsDatesString = statisticsDatesString;
	}
}
