/*
 * Three configuration kinds, AGENT, STORE and GENERAL, with no extra data.
 */
package wit.sire.mSeller.common.model;

public enum ConfigType {
    AGENT,
    STORE,
    GENERAL
}
