/*
 * Extends SmsResponse with a tecState, the last sequence id and the agent's address, name and NIF.
 * The constructor sets all of these together after passing the five header values to the
 * superclass, and each also has a plain getter and setter.
 */
package wit.sire.mSeller.common.protocol.response;

public class BootResponse extends SmsResponse {
    /**
     * Primitive int, so it cannot be null, unlike the boxed lastSequenceId.
     */
    private int tecState;
    /**
     * Boxed and unchecked, so it can hold null; callers that unbox it must check first.
     */
    private Long lastSequenceId;
    private String agentAddress;
    private String agentName;
    private String agentNIF;

    public BootResponse(Integer messageId, Long id, Long seq, Integer status, Integer error, int tecState,
            Long lastSequenceId, String agentAddress, String agentName, String agentNIF) {
        super(messageId, id, seq, status, error);
        this.tecState = tecState;
        this.lastSequenceId = lastSequenceId;
        this.agentAddress = agentAddress;
        this.agentName = agentName;
        this.agentNIF = agentNIF;
    }

    public String getAgentAddress() {
        return agentAddress;
    }

    public String getAgentNIF() {
        return agentNIF;
    }

    public String getAgentName() {
        return agentName;
    }

    public Long getLastSequenceId() {
        return lastSequenceId;
    }

    public int getTecState() {
        return tecState;
    }

    public void setAgentAddress(String agentAddress) {
        this.agentAddress = agentAddress;
    }

    public void setAgentNIF(String agentNIF) {
        this.agentNIF = agentNIF;
    }

    public void setAgentName(String agentname) {
        this.agentName = agentname;
    }

    public void setLastSequenceId(Long lastSequenceId) {
        this.lastSequenceId = lastSequenceId;
    }

    public void setTecState(int tecState) {
        this.tecState = tecState;
    }

}
