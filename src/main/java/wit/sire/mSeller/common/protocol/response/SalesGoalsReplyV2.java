/*
 * Reply holding a list of SalesObjectiveRecordV2 entries with a status code. The no-arg and
 * status-only constructors start from an empty LinkedList, so addRecord can append at once.
 * Jackson skips unknown JSON properties.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedList;
import java.util.List;

import wit.sire.mSeller.common.model.SalesObjectiveRecordV2;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true )
public class SalesGoalsReplyV2 extends Reply {

	public List<SalesObjectiveRecordV2> records;

	/**
	 * An empty list, not null, lets addRecord and readers work before any records are added.
	 */
	public SalesGoalsReplyV2() {
		records = new LinkedList<SalesObjectiveRecordV2>();
	}

	public SalesGoalsReplyV2(StatusCode statusCode) {
		super(statusCode);
		records = new LinkedList<SalesObjectiveRecordV2>();
	}

	/**
	 * The given list is kept by reference. A null argument makes addRecord throw
	 * NullPointerException.
	 */
	public SalesGoalsReplyV2(StatusCode statusCode, List<SalesObjectiveRecordV2> records) {
		super(statusCode);
		this.records = records;
	}

	/**
	 * Adds to the list currently held, so a caller who supplied that list sees the new entry too.
	 */
	public void addRecord(SalesObjectiveRecordV2 record) {
		this.records.add(record);
	}

	public List<SalesObjectiveRecordV2> getRecords() {
		return records;
	}

	public void setRecords(List<SalesObjectiveRecordV2> records) {
		this.records = records;
	}
}
