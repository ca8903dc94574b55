/*
 * Integer codes for kinds of seller. The values 4 and 5 are not given a name here.
 */
package wit.sire.mSeller.common.model;

public class SellerType {
	public static final int AGENT = 0;
	public static final int STORE = 1;
	public static final int ASSISTANT = 2;
	public static final int SUPERVISOR = 3;
	public static final int SUBAGENT = 6;
}
