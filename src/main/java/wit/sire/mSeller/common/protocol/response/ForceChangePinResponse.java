/*
 * Adds nothing to SmsResponse; the constructor forwards type, message ids and errorCode in order.
 */
package wit.sire.mSeller.common.protocol.response;

public class ForceChangePinResponse extends SmsResponse {
    public ForceChangePinResponse(Integer type, Long originalMessageId, Long messageId, Integer finalMessageId, Integer errorCode) {
        super(type, originalMessageId, messageId, finalMessageId, errorCode);
    }
}
