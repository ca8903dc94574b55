/*
 * A bare SmsResponse subclass whose constructor forwards its five values to the superclass
 * unchanged.
 */
package wit.sire.mSeller.common.protocol.response;

public class ChangePinResponse extends SmsResponse {
    public ChangePinResponse(Integer type, Long originalMessageId, Long messageId, Integer finalMessageId, Integer errorCode) {
        super(type, originalMessageId, messageId, finalMessageId, errorCode);
    }
}
