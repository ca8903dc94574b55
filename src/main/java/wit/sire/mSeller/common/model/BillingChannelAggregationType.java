/*
 * An enum of three aggregation values with no fields or behaviour.
 */
package wit.sire.mSeller.common.model;

public enum BillingChannelAggregationType {
    BANK,
    EMIS,
    STORE;
}
