/*
 * Lists the two sort directions, with DESC declared first so its ordinal is zero.
 */
package wit.sire.mSeller.common.model;

public enum StatsOrderDirEnum {
    DESC,
    ASC
}
