/*
 * Holds the plafond rule ids 1 to 6 as int constants, matching the PlafondRule ids one for one.
 * They are usable where a primitive int is needed, such as case labels.
 */
package wit.sire.mSeller.common.model;

public class PlafondRuleType {

	/**
	 * Constants that define integer values for plafond rule types.
	 */
	public final static int NO_LIMIT_NO_VALIDITY = 1;
	public final static int NO_LIMIT_WITH_VALIDITY = 2;
	public final static int WITH_LIMIT_NO_REPOSITION_NO_VALIDITY = 3;
	public final static int WITH_LIMIT_NO_REPOSITION_WITH_VALIDITY = 4;
	public final static int WITH_LIMIT_WITH_REPOSITION_NO_END_DATE = 5;
	public final static int WITH_LIMIT_WITH_REPOSITION_WITH_END_DATE = 6;
	
}
