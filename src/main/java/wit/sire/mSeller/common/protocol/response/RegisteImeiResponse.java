/*
 * Result of an IMEI registration with no fields of its own; it only forwards the constructor
 * arguments to SmsResponse.
 */
package wit.sire.mSeller.common.protocol.response;

public class RegisteImeiResponse extends SmsResponse {

	public RegisteImeiResponse(Integer resultCode, Long resultDetailsCode, Long conversationID, Integer externalNumber,
			Integer internalNumber) {
		super(resultCode, resultDetailsCode, conversationID, externalNumber, internalNumber);
	}

}
