/*
 * Reports a seller's balance as a list reply: the total billed, the amount of the last bill, and
 * that bill's date in two forms. The Date is kept out of JSON by @JsonIgnore, which makes Jackson
 * drop the whole property, so clients see only the preformatted string. toString still prints both
 * forms. The no-argument constructor marks the status OK.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingSAPBalanceReply extends ListReply {

    private long billedTotal;

    private long lastBillAmount;

    /**
     * Excluded from JSON in both directions; a deserialized instance keeps this null and must rely
     * on lastBillFormattedDate.
     */
    @JsonIgnore
    private Date lastBillDate;

    /**
     * Filled by the caller; nothing here derives it from lastBillDate, so the two can differ if
     * only one is set.
     */
    private String lastBillFormattedDate;

    public BillingSAPBalanceReply() {
        super(StatusCode.OK);
    }

    public BillingSAPBalanceReply(final StatusCode statusCode) {
        super(statusCode);
    }

    /**
     * Stores the four balance values as given, with the Date kept by reference rather than copied.
     */
    public BillingSAPBalanceReply(final StatusCode statusCode, final long billedTotal, final long lastBillAmount, final Date lastBillDate, final String lastBillFormattedDate) {
        this.billedTotal = billedTotal;
        this.lastBillAmount = lastBillAmount;
        this.lastBillDate = lastBillDate;
        this.lastBillFormattedDate = lastBillFormattedDate;
    }

    /**
     * @return the billedTotal
     */
    public long getBilledTotal() {
        return this.billedTotal;
    }

    /**
     * @return the lastBillAmount
     */
    public long getLastBillAmount() {
        return this.lastBillAmount;
    }

    /**
     * @return the lastBillDate
     */
    public Date getLastBillDate() {
        return this.lastBillDate;
    }

    /**
     * @return the lastBillFormattedDate
     */
    public String getLastBillFormattedDate() {
        return this.lastBillFormattedDate;
    }

    /**
     * @param billedTotal
     *            the billedTotal to set
     */
    public void setBilledTotal(final long billedTotal) {
        this.billedTotal = billedTotal;
    }

    /**
     * @param lastBillAmount
     *            the lastBillAmount to set
     */
    public void setLastBillAmount(final long lastBillAmount) {
        this.lastBillAmount = lastBillAmount;
    }

    /**
     * @param lastBillDate
     *            the lastBillDate to set
     */
    public void setLastBillDate(final Date lastBillDate) {
        this.lastBillDate = lastBillDate;
    }

    /**
     * @param lastBillFormattedDate
     *            the lastBillFormattedDate to set
     */
    public void setLastBillFormattedDate(final String lastBillFormattedDate) {
        this.lastBillFormattedDate = lastBillFormattedDate;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Builds a one-line dump of the four balance fields; the status and list data held by the
        // superclass are not included.
        final StringBuilder builder = new StringBuilder();
        builder.append("BillingSAPBalanceReply [billedTotal=");
        builder.append(this.billedTotal);
        builder.append(", lastBillAmount=");
        builder.append(this.lastBillAmount);
        builder.append(", lastBillDate=");
        builder.append(this.lastBillDate);
        builder.append(", lastBillFormattedDate=");
        builder.append(this.lastBillFormattedDate);
        builder.append("]");
        return builder.toString();
    }

}
