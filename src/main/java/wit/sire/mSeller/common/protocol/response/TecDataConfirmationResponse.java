/*
 * SMS response that extends the common header with a Tec's network configuration. It holds a state
 * code, server host and address, proxy address and port, two DNS servers, and APN address and
 * credentials. All ten values are fixed at construction, since the class offers getters but no
 * setters for them.
 */
package wit.sire.mSeller.common.protocol.response;

public class TecDataConfirmationResponse extends SmsResponse
{
	private Integer tecState;
	private String serverHost;
	private String address;
	private String proxyAddress;
	private Integer proxyPort;
	private String primaryDns;
	private String secondaryDns;
	private String apnAddress;
	private String apnUser;
	private String apnPass;
	
	/**
	 * The ten payload values follow the five header values in a fixed positional order. Many of
	 * them are adjacent Strings, so swapping two arguments compiles without error.
	 */
	public TecDataConfirmationResponse(
				Integer opCode, 
				Long sequenceNumber, 
				Long activityId, 
				Integer fragmentId, 
				Integer totalFragments,
				Integer tecState, 
				String serverHost, 
				String address, 
				String proxyAddress,
				Integer proxyPort,
				String primaryDns, 
				String secondaryDns, 
				String apnAddress, 
				String apnUser, 
				String apnPass)
	{
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		
		this.tecState = tecState;
		this.serverHost = serverHost;
		this.address = address;
		this.proxyAddress = proxyAddress;
		this.proxyPort = proxyPort;
		this.primaryDns = primaryDns;
		this.secondaryDns = secondaryDns;
		this.apnAddress = apnAddress;
		this.apnUser = apnUser;
		this.apnPass = apnPass;
	}

	public String getAddress()
	{
		return address;
	}

	public String getApnAddress()
	{
		return apnAddress;
	}

	public String getApnPass()
	{
		return apnPass;
	}

	public String getApnUser()
	{
		return apnUser;
	}

	public String getPrimaryDns()
	{
		return primaryDns;
	}

	public String getProxyAddress()
	{
		return proxyAddress;
	}

	public Integer getProxyPort()
	{
		return proxyPort;
	}

	public String getSecondaryDns()
	{
		return secondaryDns;
	}

	public String getServerHost()
	{
		return serverHost;
	}

	public Integer getTecState()
	{
		return tecState;
	}

	/**
	 * Prints the payload fields in declaration order as label[value], with null shown as the text
	 * null, for example tecState[1] serverHost[null]. Several labels are shortened (proxyAddr,
	 * 1DNS, 2DNS, apnAddr), and the header fields are left out.
	 */
	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		builder.append("tecState[")
			.append(tecState)
			.append("] serverHost[")
			.append(serverHost)
			.append("] address[")
			.append(address)
			.append("] proxyAddr[")
			.append(proxyAddress)
			.append("] proxyPort[")
			.append(proxyPort)
			.append("] 1DNS[")
			.append(primaryDns)
			.append("] 2DNS[")
			.append(secondaryDns)
			.append("] apnAddr[")
			.append(apnAddress)
			.append("] apnUser[")
			.append(apnUser)
			.append("] apnPass[")
			.append(apnPass)
			.append("]");

		return builder.toString();
	}
}
