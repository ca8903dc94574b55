package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.SubAgent;

/**
 * The sub-agent list response, in the same shape as the V2 list responses but holding SubAgent
 * entries.
 */
public class GetSubAgentListResponse extends SmsResponse {

	
	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	long Partition Requested Start
	long Partition Requested End
	int Response Type (0-full list; 1-changes)
	if 0 -> list of 
	Changes since a given version
	if 1 -> list of 
	Partition Requested Start *
	the Seller List, along
	*/
	/*long requestedPartitionStart*/
	private Long requestedPartitionStart;
	/*long requestedParitionEnd*/
	private Long requestedParitionEnd;
	/* response Type,  (0-full list; 1-changes) */
	private int responseType;
	/* string listVersion*/
	private String listVersion;
	/**
	 * Stored by reference from the constructor or setter. It may be null.
	 */
	private List<SubAgent> subAgents;


	/**
	 * The partition bounds are not arguments, so they start null. The response type is a primitive
	 * int and can never be null.
	 */
	public GetSubAgentListResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags,
			int responseType, String listVersion, List<SubAgent> subAgents	) {
	
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.setListVersion(listVersion);
		this.subAgents = subAgents;
		this.setResponseType(responseType);
	}


	public String getListVersion() {
		return listVersion;
	}

	public Long getRequestedParitionEnd() {
		return requestedParitionEnd;
	}

	public Long getRequestedPartitionStart() {
		return requestedPartitionStart;
	}
	
	
	public int getResponseType() {
		return responseType;
	}

	public List<SubAgent> getSubAgents() {
		return subAgents;
	}

	public void setListVersion(String listVersion) {
		this.listVersion = listVersion;
	}

	
	public void setRequestedParitionEnd(Long requestedParitionEnd) {
		this.requestedParitionEnd = requestedParitionEnd;
	}

	public void setRequestedPartitionStart(Long requestedPartitionStart) {
		this.requestedPartitionStart = requestedPartitionStart;
	}
	
	
	public void setResponseType(int responseType) {
		this.responseType = responseType;
	}
	

	public void setSubAgents(List<SubAgent> subAgents) {
		this.subAgents = subAgents;
	}
}
