/*
 * Adds a nullable subAgentId to SmsResponse; the constructor passes the five header values up and
 * keeps the id as given, including null.
 */
package wit.sire.mSeller.common.protocol.response;

public class CreateOrEditSubAgentResponse extends SmsResponse {
    private Long subAgentId;

    public CreateOrEditSubAgentResponse(Integer messageId, Long id, Long seq, Integer status, Integer error, Long subAgentId) {
        super(messageId, id, seq, status, error);
        this.subAgentId = subAgentId;
    }

    public Long getSubAgentId() {
        return subAgentId;
    }

    public void setSubAgentId(Long subAgentId) {
        this.subAgentId = subAgentId;
    }

}
