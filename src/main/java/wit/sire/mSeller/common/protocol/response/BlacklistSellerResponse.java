/*
 * Adds nothing to SmsResponse: the constructor passes id, original message id, sequence, status
 * and error straight through.
 */
package wit.sire.mSeller.common.protocol.response;

public class BlacklistSellerResponse extends SmsResponse {

    public BlacklistSellerResponse(final Integer id, final Long originalMessageId, final Long seq, final Integer status, final Integer error) {
        super(id, originalMessageId, seq, status, error);
    }
}
