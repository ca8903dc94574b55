/*
 * Wraps a list of billing statement lines in a list reply with a status code. The full constructor
 * goes through the setter, so both paths store the caller's list itself, and the other
 * constructors leave it null. toString shows only the list, whose elements print through their own
 * toString.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;

public class BillingStatementListReply extends ListReply {

    private List<BillingStatement> billingStatementList;

    /**
     * The default status is OK.
     */
    public BillingStatementListReply() {
        super(StatusCode.OK);
    }

    public BillingStatementListReply(final StatusCode statusCode) {
        super(statusCode);
    }

    public BillingStatementListReply(final StatusCode statusCode, final List<BillingStatement> billingStatementList) {
        super(statusCode);

        this.setBillingStatementList(billingStatementList);
    }

    /**
     * @return the billingStatementList
     */
    public List<BillingStatement> getBillingStatementList() {
        // Returns the stored list directly, so changes made through it affect this reply.
        return this.billingStatementList;
    }

    /**
     * @param billingStatementList
     *            the billingStatementList to set
     */
    public void setBillingStatementList(final List<BillingStatement> billingStatementList) {
        this.billingStatementList = billingStatementList;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("BillingStatementListReply [billingStatementList=");
        builder.append(this.billingStatementList);
        builder.append("]");
        return builder.toString();
    }

}
