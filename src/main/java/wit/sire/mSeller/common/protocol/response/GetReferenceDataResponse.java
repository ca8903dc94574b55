package wit.sire.mSeller.common.protocol.response;

/**
 * Only reports when reference data last changed. The value is a string, either a fourteen-digit
 * yyyyMMddHHmmss timestamp or empty.
 */
public class GetReferenceDataResponse extends SmsResponse {

	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	string Reference Data Update (date yyyyMMddHHmmss or empty)
	*/
	private String refDataUpdate;	
	
	/**
	 * Instantiates a new gets the reference data response.
	 *
	 * @param responseStatus the response status
	 * @param requestID the request id
	 * @param timeStamp the time stamp
	 * @param version the version
	 * @param scspFlags the scsp flags
	 * @param refDataUpdate the ref data update
	 */
	public GetReferenceDataResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags, String refDataUpdate) {
		// The string is stored as is and never parsed, so an empty or badly formatted value passes
		// through unchecked.
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.refDataUpdate = refDataUpdate;
	}

	/**
	 * Gets the ref data update.
	 *
	 * @return the ref data update
	 */
	public String getRefDataUpdate() {
		return refDataUpdate;
	}

	/**
	 * Sets the ref data update.
	 *
	 * @param refDataUpdate the new ref data update
	 */
	public void setRefDataUpdate(String refDataUpdate) {
		this.refDataUpdate = refDataUpdate;
	}

	
	
	

}
