/*
 * Enumerates reporting periods, each pairing a numeric id with a camel-case key string; the enum
 * defines no lookup from either value back to a constant.
 */
package wit.sire.mSeller.common.model;

public enum TimeInterval {
	TODAY(0, "today"), YESTERDAY(1, "yesterday"), LAST_WEEK(2, "lastWeek"), WEEK_BEFORE_LAST_WEEK(
			3, "weekBeforeLastWeek"), LAST_MONTH(4, "lastMonth"), MONTH_BEFORE_LAST_MONTH(
			5, "monthBeforeLastMonth"), CUSTOM(6, "custom");

	private int id;
	private String timeDescription;

	private TimeInterval(int id, String timeDescription) {

		this.id = id;
		this.timeDescription = timeDescription;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the timeDescription
	 */
	public String getTimeDescription() {
		return timeDescription;
	}

}
