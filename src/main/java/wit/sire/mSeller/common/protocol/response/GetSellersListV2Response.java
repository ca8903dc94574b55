/*
 * Carries a seller list reply: header values go to SmsResponse, and the payload is a response
 * type, a list version string and a list of AbstractSellerInfo entries. Getters and setters cover
 * these and two partition bounds.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.AbstractSellerInfo;

public class GetSellersListV2Response extends SmsResponse {

	/**
	 * Neither partition bound is set by the constructor; both stay null until their setters are
	 * called.
	 */
	private Long requestedPartitionStart;
	private Long requestedParitionEnd;
	/**
	 * Primitive, so it always has a value; the constructor sets it from its argument.
	 */
	private int responseType;
	private String listVersion;
	private List<AbstractSellerInfo> sellerInfo;


	public GetSellersListV2Response(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags, int responseType, String sellersListVersion, List<AbstractSellerInfo> sellerInfo) {
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		setListVersion(sellersListVersion);
		this.sellerInfo = sellerInfo;
		setResponseType(responseType);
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
	
	/**
	 * Returns sellerInfo despite its name; the matching setter is setSellerInfo.
	 */
	public List<AbstractSellerInfo> getSubAgents() {
		return sellerInfo;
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
	
	public void setSellerInfo(List<AbstractSellerInfo> sellerInfo) {
		this.sellerInfo = sellerInfo;
	}
}
