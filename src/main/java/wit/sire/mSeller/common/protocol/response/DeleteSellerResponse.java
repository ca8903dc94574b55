/*
 * An SmsResponse subclass that adds nothing; its constructor forwards all five values.
 */
package wit.sire.mSeller.common.protocol.response;

public class DeleteSellerResponse extends SmsResponse {
    public DeleteSellerResponse(Integer messageId, Long id, Long seq, Integer status, Integer error) {
        super(messageId, id, seq, status, error);
    }
}
