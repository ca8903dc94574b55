/*
 * Adds a nullable Integer tecState to SmsResponse; the constructor forwards the first five values
 * to the superclass and stores the last.
 */
package wit.sire.mSeller.common.protocol.response;

public class ConfirmationResponse extends SmsResponse {
    private Integer tecState;

    public ConfirmationResponse(Integer messageId, Long id, Long seq, Integer status, Integer error, Integer tecState) {
        super(messageId, id, seq, status, error);
        this.tecState = tecState;
    }

    public Integer getTecState() {
        return tecState;
    }

    public void setTecState(Integer tecState) {
        this.tecState = tecState;
    }

}
