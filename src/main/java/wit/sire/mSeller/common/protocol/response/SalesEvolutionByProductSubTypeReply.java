/*
 * Reply that Jackson can build through the no-arg constructor, ignoring unknown properties. Both
 * lists start null and are filled only by the setters, which store the given references without
 * copying.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.SalesStatisticsProductSubTypeAggregationRecord;
import wit.sire.mSeller.common.model.StatusCode;

/**
 * Sales evolution statistics grouped by product subtype, together with the dates they refer to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesEvolutionByProductSubTypeReply extends Reply {

	private List<SalesStatisticsProductSubTypeAggregationRecord> productSubTypeStatisticsRecords;
	private List<String> statisticsDates;

	public SalesEvolutionByProductSubTypeReply(){}

	/**
	 * Sets only the status. Both lists stay null until their setters are called.
	 */
	public SalesEvolutionByProductSubTypeReply(StatusCode statusCode) {
		super(statusCode);
	}
	
	public List<SalesStatisticsProductSubTypeAggregationRecord> getProductSubTypeStatisticsRecords() {
		return productSubTypeStatisticsRecords;
	}
	
	public List<String> getStatisticsDates() {
		return statisticsDates;
	}
	
	/**
	 * The parameter name differs from the field, but it is the same list stored by reference.
	 */
	public void setProductSubTypeStatisticsRecords(List<SalesStatisticsProductSubTypeAggregationRecord> productTypeSubTypeStatistics) {
		this.productSubTypeStatisticsRecords = productTypeSubTypeStatistics;
	}
	
	public void setStatisticsDates(List<String> statisticsDates) {
		this.statisticsDates = statisticsDates;
	}
}
