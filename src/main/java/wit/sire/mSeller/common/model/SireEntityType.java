/*
 * Integer codes for kinds of entity. The supervisor and assistant codes are swapped compared with
 * SellerType (2 and 3 against 3 and 2), so codes from the two classes cannot be used in place of
 * each other.
 */
package wit.sire.mSeller.common.model;

public class SireEntityType {
	public static final int AGENT = 0;
	public static final int STORE = 1;
	public static final int SUPERVISOR_SELLER = 2;
	public static final int ASSISTANT_SELLER = 3;
	public static final int TEC = 4;
	public static final int SUB_AGENT = 6;
}
