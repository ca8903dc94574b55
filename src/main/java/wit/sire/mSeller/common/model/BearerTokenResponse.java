package wit.sire.mSeller.common.model;

/**
 * Holds a bearer token and msisdn pair. Both stay null until set, and nothing here checks their
 * format.
 */
public class BearerTokenResponse {

    private String bearerToken;
    private String msisdn;


    /**
     * @return the bearerToken
     */
    public String getBearerToken() {
        return bearerToken;
    }

    /**
     * @return the msisdn
     */
    public String getMsisdn() {
        return msisdn;
    }

    /**
     * @param bearerToken the bearerToken to set
     */
    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    /**
     * @param msisdn the msisdn to set
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

}
