/*
 * Reply carrying sales statistics as a map keyed by string, plus parallel public lists of dates
 * and statistic records. Jackson skips unknown JSON properties. The two constructors taking a
 * status set only the map, so the date and record lists stay null unless set separately.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

import wit.sire.mSeller.common.model.SalesStatsRecords;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesEvolutionStatsReply extends Reply {

	private Map<String, SalesStatsRecords> salesStats;
	
	/**
	 * Public as well as exposed through a getter and setter, so code may assign it directly
	 * without going through setStatisticsDates.
	 */
	public List<String> statisticsDates;
	
	public List<SalesStatsRecords> statisticsRecords;
	
	private long totalCredit;
	
	private long totalCurrency;
	
	public SalesEvolutionStatsReply() {}
	
	/**
	 * Status-only form: the map is explicitly null, as are both lists.
	 */
	public SalesEvolutionStatsReply(StatusCode statusCode){
		super(statusCode);
		this.salesStats = null;
	}
	
	/**
	 * The map is stored by reference. The date and record lists are not derived from it.
	 */
	public SalesEvolutionStatsReply(StatusCode statusCode, Map<String, SalesStatsRecords> salesStats){
		super(statusCode);
		this.salesStats = salesStats;
	}
	
	public Map<String, SalesStatsRecords> getSalesStats() {
		return salesStats;
	}
	
	public List<String> getStatisticsDates() {
		return statisticsDates;
	}
	
	public List<SalesStatsRecords> getStatisticsRecords() {
		return statisticsRecords;
	}
	
	public void setSalesStats(Map<String, SalesStatsRecords> salesStats) {
		this.salesStats = salesStats;
	}
	
	public void setStatisticsDates(List<String> statisticsDates) {
		this.statisticsDates = statisticsDates;
	}
	
	public void setStatisticsRecords(List<SalesStatsRecords> statisticsRecords) {
		this.statisticsRecords = statisticsRecords;
	}

}
