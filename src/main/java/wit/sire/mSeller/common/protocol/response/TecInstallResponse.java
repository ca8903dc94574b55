/*
 * SMS response carrying a Tec's install data on top of the common header. The PIN, PUK, MSISDN,
 * serial and version are all strings, set once in the constructor and exposed only through
 * getters.
 */
package wit.sire.mSeller.common.protocol.response;

public class TecInstallResponse extends SmsResponse
{
	private String pin;
	private String puk;
	private String msisdn;
	private String serial;
	private String version;

	public TecInstallResponse(
			Integer opCode, 
			Long sequenceNumber, 
			Long activityId, 
			Integer fragmentId, 
			Integer totalFragments, 
			String pin, 
			String puk, 
			String msisdn, 
			String serial,
			String version)
	{
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		
		this.pin = pin;
		this.puk = puk;
		this.msisdn = msisdn;
		this.serial = serial;
		this.version = version;
	}

	public String getMsisdn()
	{
		return msisdn;
	}

	public String getPin()
	{
		return pin;
	}

	public String getPuk()
	{
		return puk;
	}

	public String getSerial()
	{
		return serial;
	}

	public String getVersion()
	{
		return version;
	}

	/**
	 * Starts the output with TECCreateResponse and lists msisdn, serial, version, pin and puk in
	 * that order, which differs from the constructor order. The header fields are not included.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder
				.append("TECCreateResponse -> msisdn[")
				.append(msisdn)
				.append("] serial[")
				.append(serial)
				.append("] version[")
				.append(version)
				.append("] pin[")
				.append(pin)
				.append("] puk[")
				.append(puk)
				.append("]");

		return builder.toString();
	}
}
