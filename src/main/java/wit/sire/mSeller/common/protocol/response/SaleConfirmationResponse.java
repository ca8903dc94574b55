/*
 * Response with no payload beyond the five header values it hands to SmsResponse.
 */
package wit.sire.mSeller.common.protocol.response;

public class SaleConfirmationResponse extends SmsResponse {

    public SaleConfirmationResponse(Integer opcode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments) {
        super(opcode, sequenceNumber, activityId, fragmentId, totalFragments);
    }
}
