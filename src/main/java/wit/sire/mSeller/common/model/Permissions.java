/*
 * Defines numeric permission codes as shared Integer constants, grouped by feature: PIN change,
 * reports, seller and vendor management, plafond rules, top-ups, vouchers, terminal updates,
 * printing and sub-agents. Several names are aliases that reuse another constant instead of taking
 * a new number, so both names match the same code; for example PERMISSION_STORE_REPORT_PROD and
 * PERMISSION_TEC_REPORT_PROD both resolve to 3010. Apart from PERMISSION_MGMT and its alias
 * PERMISSION_EASTER_EGG_LOGS, every code lies in the range 3000 to 3047.
 */
package wit.sire.mSeller.common.model;

public class Permissions {
	/**
	 * Fixed Permissions
	 **/

	public static final Integer PERMISSION_MGMT = -1;

	/**
	 * Permissions
	 **/
	public static final Integer PERMISSION_CHANGE_PIN = 3000;
	/**
	 * The codes are boxed Integer objects, and values this large are not guaranteed to be cached,
	 * so compare codes with equals or after unboxing rather than with ==; an alias and the
	 * constant it names are the exception, since they hold the same object.
	 */
	public static final Integer PERMISSION_TEC_REPORT_PROD = 3010;
	public static final Integer PERMISSION_TEC_REPORT_VENDOR = 3009;
	/**
	 * Store reports share the terminal report codes 3010 and 3009 instead of having codes of their
	 * own.
	 */
	public static final Integer PERMISSION_STORE_REPORT_PROD = PERMISSION_TEC_REPORT_PROD;
	public static final Integer PERMISSION_STORE_REPORT_VENDOR = PERMISSION_TEC_REPORT_VENDOR;
	public static final Integer PERMISSION_PERSONAL_REPORT_PROD = 3011;

	public static final Integer PERMISSION_GET_PLAFOND = 3001;
	public static final Integer PERMISSION_GET_SELLERS_LIST = 3003;
	public static final Integer PERMISSION_ADD_SELLER = 3007;

	public static final Integer PERMISSION_LAST_RECEIPT = 3012;
	public static final Integer PERMISSION_SET_PLAFOND_WARNING = 3014;
	public static final Integer PERMISSION_UPDATE_TEC_INSTALL = 3018;
	public static final Integer PERMISSION_UPDATE_TEC_OTA = 3026;
	public static final Integer PERMISSION_GET_SELLER_PLAFOND = 3004;
	/**
	 * This alias is a chain: it resolves through PERMISSION_STORE_REPORT_VENDOR and
	 * PERMISSION_TEC_REPORT_VENDOR to 3009.
	 */
	public static final Integer PERMISSION_GET_SELLER_REPORT = PERMISSION_STORE_REPORT_VENDOR;
	public static final Integer PERMISSION_RESET_SELLER_PIN = 3027;
	public static final Integer PERMISSION_EDIT_SELLER = PERMISSION_ADD_SELLER;
	public static final Integer PERMISSION_DELETE_SELLER = 3008;
	public static final Integer PERMISSION_GET_SELLER_PLAFOND_RULE = 3006;
	public static final Integer PERMISSION_SET_SELLER_PLAFOND_RULE = 3002;
	public static final Integer PERMISSION_SET_SELLER_PLAFOND = 3005;
	public static final Integer PERMISSION_PROD_CATALOG = 3013;
	public static final Integer PERMISSION_TOPUP = 3015;
	public static final Integer PERMISSION_MC_VALUE = 3016;
	public static final Integer PERMISSION_VOUCHER = 3020;

	public static final Integer PERMISSION_MODIFY_REF_DATA = 3021;
	public static final Integer PERMISSION_LOGOUT = 3025;

	/**
	 * The vendor aliases from here down resolve to the seller codes, so changing a seller code
	 * also changes the matching vendor permission; for example PERMISSION_VENDOR_MGMT_PLAFOND_INFO
	 * follows PERMISSION_GET_VENDOR_PLAFOND to 3004. An alias must stay below the constant it
	 * names, because static fields initialize in declaration order.
	 */
	public static final Integer PERMISSION_GET_VENDOR_PLAFOND = PERMISSION_GET_SELLER_PLAFOND;
	public static final Integer PERMISSION_VENDOR_REPORT = 3029;
	public static final Integer PERMISSION_EASTER_EGG_LOGS = PERMISSION_MGMT;
	public static final Integer PERMISSION_GET_VENDOR_REPORTS = PERMISSION_VENDOR_REPORT;
	public static final Integer PERMISSION_VENDOR_RESET_PIN = PERMISSION_RESET_SELLER_PIN;
	public static final Integer PERMISSION_VENDOR_EDIT = PERMISSION_EDIT_SELLER;
	public static final Integer PERMISSION_VENDOR_DELETE = PERMISSION_DELETE_SELLER;
	public static final Integer PERMISSION_VENDOR_MGMT_PLAFOND_INFO = PERMISSION_GET_VENDOR_PLAFOND;
	public static final Integer PERMISSION_VENDOR_MGMT_GET_PLAFOND_RULE = PERMISSION_GET_SELLER_PLAFOND_RULE;
	public static final Integer PERMISSION_VENDOR_MGMT_SET_PLAFOND_RULE = PERMISSION_SET_SELLER_PLAFOND_RULE;
	public static final Integer PERMISSION_VENDOR_MGMT_SET_PLAFOND = PERMISSION_SET_SELLER_PLAFOND;
	public static final Integer PERMISSION_RETRY_OPERATION = 3028;

	public static final Integer PERMISSION_VENDOR_OPERATIONS = 3030;
	public static final Integer PERMISSION_AGENT_OPERATIONS = 3031;
	public static final Integer PERMISSION_SUPERVISOR_OPERATIONS = 3032;

	public static final Integer PERMISSION_USER_INSTALLER_UPDATE_TEC = 3033;
	public static final Integer PERMISSION_USER_INSTALLER_RESTORE_TEC = 3034;
	public static final Integer PERMISSION_GET_AGENT_BALANCE = 3035;
	public static final Integer PERMISSION_LAST_SALES_LIST = 3036;
	public static final Integer PERMISSION_LAST_SALES_LIST_BY_MSISDN = 3037;

	public static final Integer PERMISSION_PRINT_RECEIPT_DUPLICATE = 3038;
	public static final Integer PERMISSION_EDIT_SELLER_SUPERVISOR_FLAG = 3039;

	public static final Integer PERMISSION_PAIR_BLUETOOTH_PRINTER = 3040;
	public static final Integer PERMISSION_ACCESS_TO_CONFIGURE_TEC_CHANNEL = 3041;
	
	/**
	 * The sub-agent permissions take the consecutive codes 3042 to 3047. A new permission needs a
	 * number not already used above, unless it is meant as an alias.
	 */
	public static final Integer PERMISSION_ADD_SUB_AGENT = 3042;
	public static final Integer PERMISSION_GET_SUB_AGENT_LIST = 3043;
	public static final Integer PERMISSION_EDIT_SUB_AGENT = 3044;
	public static final Integer PERMISSION_BLACKLIST_SUB_AGENT = 3045;
	public static final Integer PERMISSION_TRANSFER_SUB_AGENT_BALANCE = 3046;
	public static final Integer PERMISSION_GET_SUB_AGENT_REPORTS = 3047;
}
