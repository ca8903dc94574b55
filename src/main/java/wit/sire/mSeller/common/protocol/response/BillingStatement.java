/*
 * Describes one line of a billing statement: a text, whether it credits or debits, when it
 * happened and its amount. It is a plain bean, built either with the no-argument constructor and
 * setters or with the all-fields constructor. The statement list reply carries it in lists, and
 * toString prints all four fields.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.Date;

public class BillingStatement {

    private String billingDescription;
    /**
     * Either CREDIT or DEBIT, or null when not set; the sign of billingAmount is not tied to it
     * here.
     */
    private BillingOperationType operationType;
    private Date billingDate;
    /**
     * A double, unlike the long amounts in the other billing replies, so fractional amounts are
     * kept but subject to binary rounding.
     */
    private double billingAmount;

    public BillingStatement() {
    }

    /**
     * Stores the arguments as given, with no checks; the Date is shared with the caller, not
     * copied.
     */
    public BillingStatement(final String billingDescription, final BillingOperationType operationType, final Date billingDate, final double billingAmount) {
        this.billingDescription = billingDescription;
        this.operationType = operationType;
        this.billingDate = billingDate;
        this.billingAmount = billingAmount;
    }

    public double getBillingAmount() {
        return this.billingAmount;
    }

    /**
     * @return the billingDate
     */
    public Date getBillingDate() {
        return this.billingDate;
    }

    /**
     * @return the billingDescription
     */
    public String getBillingDescription() {
        return this.billingDescription;
    }

    /**
     * @return the operationType
     */
    public BillingOperationType getOperationType() {
        return this.operationType;
    }

    public void setBillingAmount(final double billingAmount) {
        this.billingAmount = billingAmount;
    }

    /**
     * @param billingDate
     *            the billingDate to set
     */
    public void setBillingDate(final Date billingDate) {
        this.billingDate = billingDate;
    }

    /**
     * @param billingDescription
     *            the billingDescription to set
     */
    public void setBillingDescription(final String billingDescription) {
        this.billingDescription = billingDescription;
    }

    /**
     * @param operationType
     *            the operationType to set
     */
    public void setOperationType(final BillingOperationType operationType) {
        this.operationType = operationType;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("BillingStatement [billingDescription=");
        builder.append(this.billingDescription);
        builder.append(", operationType=");
        builder.append(this.operationType);
        builder.append(", billingDate=");
        builder.append(this.billingDate);
        builder.append(", billingAmount=");
        builder.append(this.billingAmount);
        builder.append("]");
        return builder.toString();
    }

}
