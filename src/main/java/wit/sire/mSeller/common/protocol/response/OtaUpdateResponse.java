/*
 * Result carrying what a device needs for an OTA update: where to fetch it (serverHost,
 * updateAddress, updateToken), how to check it (crc and fileSize), how to reach the network
 * (proxy, two DNS entries, APN credentials) and four counts that tune the transfer. All values
 * arrive through one positional constructor and can then be read and replaced one by one through
 * plain getters and setters. Nothing in the class validates, parses or cross-checks the values,
 * and because every field is boxed, any of them may be null.
 */
package wit.sire.mSeller.common.protocol.response;

public class OtaUpdateResponse extends SmsResponse {

	private String apnAddress;

	private String apnPass;

	private String apnUser;

	/**
	 * Held as text; this class neither computes it nor compares it against any downloaded data.
	 */
	private String crc;

	/**
	 * Boxed like the other numeric fields, so null is a possible value and callers that unbox it
	 * must check first.
	 */
	private Long fileSize;
	private Integer initialChunkSize;
	private Integer maxSuccessCount;
	private Integer minChunkSize;

	private String primaryDns;

	private String proxyAddress;
	private Integer proxyPort;

	private Integer retriesCount;
	private String secondaryDns;

	private String serverHost;

	private String updateAddress;

	private String updateToken;

	/**
	 * After the five SmsResponse values the order is serverHost, updateAddress, updateToken, crc,
	 * fileSize, proxyAddress, proxyPort, primaryDns, secondaryDNS, the three APN values, then
	 * maxSuccessCount, retriesCount, minChunkSize and initialChunkSize. This differs from the
	 * field declaration order, and the long runs of same-typed arguments let a swap compile
	 * unnoticed.
	 */
	public OtaUpdateResponse(Integer resultCode, Long resultDetailsCode, Long conversationID, Integer externalNumber,
			Integer internalNumber, String serverHost, String updateAddress, String updateToken, String crc,
			Long fileSize, String proxyAddress, Integer proxyPort, String primaryDns, String secondaryDNS,
			String apnAddress, String apnUser, String apnPass, Integer maxSuccessCount, Integer retriesCount,
			Integer minChunkSize, Integer initialChunkSize) {
		super(resultCode, resultDetailsCode, conversationID, externalNumber, internalNumber);
		this.serverHost = serverHost;
		this.updateAddress = updateAddress;
		this.updateToken = updateToken;
		this.crc = crc;
		this.fileSize = fileSize;
		this.proxyAddress = proxyAddress;
		this.proxyPort = proxyPort;
		this.primaryDns = primaryDns;
		// The parameter is spelled secondaryDNS but lands in secondaryDns, which is the property
		// the getter and setter expose.
		this.secondaryDns = secondaryDNS;
		this.apnAddress = apnAddress;
		this.apnUser = apnUser;
		this.apnPass = apnPass;
		this.maxSuccessCount = maxSuccessCount;
		this.retriesCount = retriesCount;
		this.minChunkSize = minChunkSize;
		this.initialChunkSize = initialChunkSize;
	}

	public String getApnAddress() {
		return apnAddress;
	}

	public String getApnPass() {
		return apnPass;
	}

	public String getApnUser() {
		return apnUser;
	}

	public String getCrc() {
		return crc;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public Integer getInitialChunkSize() {
		return initialChunkSize;
	}

	public Integer getMaxSuccessCount() {
		return maxSuccessCount;
	}

	public Integer getMinChunkSize() {
		return minChunkSize;
	}

	public String getPrimaryDns() {
		return primaryDns;
	}

	public String getProxyAddress() {
		return proxyAddress;
	}

	public Integer getProxyPort() {
		return proxyPort;
	}

	public Integer getRetriesCount() {
		return retriesCount;
	}

	public String getSecondaryDns() {
		return secondaryDns;
	}

	public String getServerHost() {
		return serverHost;
	}

	public String getUpdateAddress() {
		return updateAddress;
	}

	public String getUpdateToken() {
		return updateToken;
	}

	public void setApnAddress(String apnAddress) {
		this.apnAddress = apnAddress;
	}

	public void setApnPass(String apnPass) {
		this.apnPass = apnPass;
	}

	public void setApnUser(String apnUser) {
		this.apnUser = apnUser;
	}

	public void setCrc(String crc) {
		this.crc = crc;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public void setInitialChunkSize(Integer initialChunkSize) {
		this.initialChunkSize = initialChunkSize;
	}

	public void setMaxSuccessCount(Integer maxSuccessCount) {
		this.maxSuccessCount = maxSuccessCount;
	}

	public void setMinChunkSize(Integer minChunkSize) {
		this.minChunkSize = minChunkSize;
	}

	public void setPrimaryDns(String primaryDns) {
		this.primaryDns = primaryDns;
	}

	public void setProxyAddress(String proxyAddress) {
		this.proxyAddress = proxyAddress;
	}

	public void setProxyPort(Integer proxyPort) {
		this.proxyPort = proxyPort;
	}

	public void setRetriesCount(Integer retriesCount) {
		this.retriesCount = retriesCount;
	}

	public void setSecondaryDns(String secondaryDns) {
		this.secondaryDns = secondaryDns;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public void setUpdateAddress(String updateAddress) {
		this.updateAddress = updateAddress;
	}

	public void setUpdateToken(String updateToken) {
		this.updateToken = updateToken;

	}

}
