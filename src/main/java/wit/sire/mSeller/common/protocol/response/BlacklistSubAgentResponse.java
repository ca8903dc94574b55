/*
 * A bare SmsResponse subclass whose constructor forwards its five values to the superclass
 * unchanged.
 */
package wit.sire.mSeller.common.protocol.response;

public class BlacklistSubAgentResponse extends SmsResponse {
    public BlacklistSubAgentResponse(final Integer id, final Long originalMessageId, final Long seq, final Integer status, final Integer error) {
        super(id, originalMessageId, seq, status, error);
    }
}
