/*
 * Response that carries one temporary PIN string, stored as given, alongside the header values
 * passed to SmsResponse.
 */
package wit.sire.mSeller.common.protocol.response;

public class ResetPinResponse extends SmsResponse {

    private String tempPin;

    public ResetPinResponse(Integer opcode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments, String tempPin) {
        super(opcode, sequenceNumber, activityId, fragmentId, totalFragments);
        this.tempPin = tempPin;
    }

    public String getTempPin() {
        return tempPin;
    }

    public void setTempPin(String tempPin) {
        this.tempPin = tempPin;
    }
}
