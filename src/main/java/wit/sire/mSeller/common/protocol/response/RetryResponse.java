/*
 * Carries the outcome of a retry as a voucher-retry flag plus two nested responses, one for issued
 * vouchers and one for direct charges. The constructor passes the header to SmsResponse and stores
 * all three values as given. Setters can replace each one later.
 */
package wit.sire.mSeller.common.protocol.response;

public class RetryResponse extends SmsResponse {

    private boolean isVoucherRetry;
    private IssueVoucherResponse voucherResponse;
    private DirectChargeResponse directChargeResponse;


    /**
     * Both nested responses are stored as passed, and either may be null. Nothing ties the flag to
     * which of them is present.
     */
    public RetryResponse(Integer opcode,
                              Long sequenceNumber,
                              Long activityId,
                              Integer fragmentId,
                              Integer totalFragments,
                              boolean isVoucherRetry,
                              IssueVoucherResponse voucherResponse,
                              DirectChargeResponse directChargeResponse
                              ) {
        super(opcode, sequenceNumber, activityId, fragmentId, totalFragments);
        this.isVoucherRetry = isVoucherRetry;
        this.voucherResponse = voucherResponse;
        this.directChargeResponse = directChargeResponse;
    }


    public DirectChargeResponse getDirectChargeResponse() {
        return directChargeResponse;
    }

    public IssueVoucherResponse getVoucherResponse() {
        return voucherResponse;
    }

    /**
     * The flag is held independently of the nested responses, so callers reading one nested
     * response should not assume the other is null.
     */
    public boolean isVoucherRetry() {
        return isVoucherRetry;
    }

    public void setDirectChargeResponse(DirectChargeResponse directChargeResponse) {
        this.directChargeResponse = directChargeResponse;
    }

    public void setVoucherResponse(IssueVoucherResponse voucherResponse) {
        this.voucherResponse = voucherResponse;
    }

    public void setVoucherRetry(boolean voucherRetry) {
        isVoucherRetry = voucherRetry;
    }
}
