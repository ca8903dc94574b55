/*
 * Reply holding a list of sales objective records with a status code. The no-arg and status-only
 * constructors start from an empty LinkedList, so addRecord can append straight away. Jackson
 * skips unknown JSON properties.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedList;
import java.util.List;

import wit.sire.mSeller.common.model.SalesObjectiveRecord;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true )
public class SalesGoalsReply extends Reply {

	public List<SalesObjectiveRecord> records;
	
	/**
	 * Starting with an empty list rather than null lets addRecord and readers work before any
	 * records arrive.
	 */
	public SalesGoalsReply() {
		records = new LinkedList<SalesObjectiveRecord>();
	}
	
	public SalesGoalsReply(StatusCode statusCode) {
		super(statusCode);
		records = new LinkedList<SalesObjectiveRecord>();
	}
	
	/**
	 * The given list is stored as is. If it is null, addRecord throws NullPointerException.
	 */
	public SalesGoalsReply(StatusCode statusCode, List<SalesObjectiveRecord> records) {
		super(statusCode);
		this.records = records;
	}

	/**
	 * Appends to whatever list is currently held, including one passed in by a caller, which that
	 * caller also sees.
	 */
	public void addRecord(SalesObjectiveRecord record) {
		this.records.add(record);
	}
	
	public List<SalesObjectiveRecord> getRecords() {
		return records;
	}

	public void setRecords(List<SalesObjectiveRecord> records) {
		this.records = records;
	}
}
