/*
 * A bare SmsResponse subclass whose constructor hands its five values to the superclass in the
 * order received.
 */
package wit.sire.mSeller.common.protocol.response;

public class ChangePinAckResponse extends SmsResponse {
    public ChangePinAckResponse(Integer type, Long originalMessageId, Long messageId, Integer finalMessageId, Integer errorCode) {
        super(type, originalMessageId, messageId, finalMessageId, errorCode);
    }
}
