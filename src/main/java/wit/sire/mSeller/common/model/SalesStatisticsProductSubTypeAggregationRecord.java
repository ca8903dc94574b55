/*
 * Pairs a product subtype with a list of its sales statistics records. The getter creates an empty
 * LinkedList the first time it finds none, so callers can add to it at once; setting the list to
 * null makes the next get create a new one.
 */
package wit.sire.mSeller.common.model;

import java.util.LinkedList;
import java.util.List;

public class SalesStatisticsProductSubTypeAggregationRecord {

	private ProductSubType subType;
	private List<SalesStatsRecords> subTypeStatisticsRecords;

	public ProductSubType getSubType() {
		return subType;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this record.
	 */
	public List<SalesStatsRecords> getSubTypeStatisticsRecords() {
		if (subTypeStatisticsRecords == null) {
			subTypeStatisticsRecords = new LinkedList<>();
		}
		return subTypeStatisticsRecords;
	}

	public void setSubType(ProductSubType subType) {
		this.subType = subType;
	}

	public void setSubTypeStatisticsRecords(List<SalesStatsRecords> records) {
		this.subTypeStatisticsRecords = records;
	}
}
