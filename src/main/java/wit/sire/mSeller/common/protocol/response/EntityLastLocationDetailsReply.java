package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityLastLocationDetailsReply extends Reply {

    private String storeName;

    private String agentName;

    private Date lastLocationDate;

    public EntityLastLocationDetailsReply() {
    }

    public EntityLastLocationDetailsReply(final StatusCode statusCode) {
        super(statusCode);
    }

    /**
     * @return the agentName
     */
    public String getAgentName() {
        return this.agentName;
    }

    /**
     * @return the lastLocationDate
     */
    public Date getLastLocationDate() {
        return this.lastLocationDate;
    }

    /**
     * @return the storeName
     */
    public String getStoreName() {
        return this.storeName;
    }

    /**
     * @param agentName
     *            the agentName to set
     */
    public void setAgentName(final String agentName) {
        this.agentName = agentName;
    }

    /**
     * @param lastLocationDate
     *            the lastLocationDate to set
     */
    public void setLastLocationDate(final Date lastLocationDate) {
        this.lastLocationDate = lastLocationDate;
    }

    /**
     * @param storeName
     *            the storeName to set
     */
    public void setStoreName(final String storeName) {
        this.storeName = storeName;
    }

}
