/*
 * Marks a billing statement entry as a credit or a debit.
 */
package wit.sire.mSeller.common.protocol.response;

public enum BillingOperationType {
    CREDIT, DEBIT;
}
