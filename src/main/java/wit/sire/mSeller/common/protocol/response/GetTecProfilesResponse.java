package wit.sire.mSeller.common.protocol.response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps each MSISDN prefix to its list of tec profile numbers, with the latest version.
 */
public class GetTecProfilesResponse extends SmsResponse {


	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	list<MSISDN PREFIX> MSISDN Prefix List
	long Lastest/Current Version
	
	MSISDN PREFIX 
	long MSISDN Prefix
	String TecProfile List
	*/
	private Long lastestVersion;
	/**
	 * The keys are Strings, although the wire comment gives the prefix as a long, so lookups must
	 * use the text form. HashMap keeps no key order.
	 */
	private HashMap<String, ArrayList<Integer>> tecProfiles;

	/**
	 * The map argument comes before the version, matching the wire order. The map is stored
	 * without copying.
	 */
	public GetTecProfilesResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags, HashMap<String, ArrayList<Integer>> tecProfiles, Long lastestVersion) {
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		setTecProfiles(tecProfiles);
		setLastestVersion(lastestVersion);
	}

	public Long getLastestVersion() {
		return lastestVersion;
	}

	
	public HashMap<String, ArrayList<Integer>> getTecProfiles() {
		return tecProfiles;
	}

	public void setLastestVersion(Long lastestVersion) {
		this.lastestVersion = lastestVersion;
	}

	public void setTecProfiles(HashMap<String, ArrayList<Integer>> tecProfiles) {
		this.tecProfiles = tecProfiles;
	}	
}
