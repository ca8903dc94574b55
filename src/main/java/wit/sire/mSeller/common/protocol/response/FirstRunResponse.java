/*
 * An SmsResponse subclass with no extra state; its constructor forwards five values.
 */
package wit.sire.mSeller.common.protocol.response;

public class FirstRunResponse extends SmsResponse {
    public FirstRunResponse(Integer messageId, Long id, Long seq, Integer status, Integer error) {
        super(messageId, id, seq, status, error);
    }

}
