/*
 * Defines the outcome codes used by operations, each with an internal id, a response code that
 * follows HTTP numbering for the generic cases, and a fixed English description. Neither id nor
 * code is unique: several constants share id -1 or 5, and code 500 or 527. As a result, no lookup
 * by either number could single out a constant, and the enum offers none.
 * isSapSalesSyncNonCriticalError groups four synchronization states, and
 * translateToOperationResult collapses every constant into one of four OperationResults.
 */
package wit.sire.mSeller.common.model;

public enum StatusCode {
    /**
     * OK and NO_ACTION_REQUIRED share id 0 and differ only by code, 200 versus 202, so compare
     * constants rather than ids to tell them apart.
     */
    OK(0, 200, "OK"),
    NOT_OK(-1, 500, "Generic"),
    NO_ACTION_REQUIRED(0, 202, "No action required"),
    /**
     * This is the only constant with id -100; its code is 404.
     */
    NETWORK_ERROR(-100, 404, "Network error"),
    DATABASE_ERROR(-1, 500, "Database error"),
    PARSE_ERROR(-1, 400, "Parse Error"),
    PRECONDITION_FAILED(-1, 412, "Precondition failed"),
    PERMISSION_ERROR(-1, 401, "Unauthorized"),
    PRODUCT_SUBTYPE_HAS_PRODUCTS(5, 510, "Product subtype still has products"),
    AGENT_UNKNOWN(5, 520, "Specified Agent does not exist"),
    AGENT_INVALID(5, 521, "Specified Agent invalid for action"),
    STORE_UNKNOWN(5, 522, "Specified Store does not exist"),
    STORE_INVALID(5, 523, "Specified Store invalid for action"),
    TEC_ALREADY_EXISTS(5, 524, "TEC is already added to the database"),
    /**
     * TEC_UNKNOWN and TEC_INVALID share both id 27 and code 532, and id 27 is also held by
     * REQUIRED_MODULE_DID_NOT_REPLY.
     */
    TEC_UNKNOWN(27, 532, "Specified tec does not exist"),
    TEC_INVALID(27, 532, "Specified TEC invalid for action"),
    IMEI_ICCID_INVALID_COMBINATION(5, 525, "During an install got a IMEI-ICCID pair that is not valid"),
    SERIAL_NOT_FOUND(5, 526, "SIRE could not find a serial for a TEC"),
    SIM_NOT_FOUND(5, 527, "CRM did not return SIM Information"),
    PIN_NOT_FOUND(5, 528, "CRM did not return PIN"),
    PUK_NOT_FOUND(5, 529, "CRM did not return PUK"),
    INVALID_IMEI(5, 530, "No POS was found with this IMEI"),
    INVALID_ICCID(5, 531, "No POS was found with this ICCID"),
    PROFILE_DUPLICATED(10, 409, "Profile already exist"),
    PROFILE_UNEDITABLE(11, 405, "Profile is not editable"),
    FORBIDDEN_ERROR(-7, 403, "Forbidden"),
    UNKNOW_TRANSACTION(13, 400, "The supplied identifier could not be used to find a valid transaction"),
    /**
     * Codes 525 and 526 here are also held by IMEI_ICCID_INVALID_COMBINATION and SERIAL_NOT_FOUND,
     * so only the constant itself distinguishes them.
     */
    DUPLICATED_RECORD(14, 525, "Record already exists in the database"),
    DUPLICATED_SAP_REF(14, 526, "SAP ref already exists in the database"),
    INVALID_BALANCE_VALUE(15, 527, "Invalid balance value"),
    INVALID_PLAFOND_VALUE(16, 527, "Invalid plafond value"),
    INVALID_THRESHOLD_VALUE(17, 527, "Invalid threshold value"),
    INVALID_PRODUCT(18, 528, "Invalid Product"),
    INSUFFICIENT_AGENT_BALANCE(19, 529, "Agent with insufficient balance"),
    INSUFFICIENT_STORE_PLAFOND(20, 530, "Store with insufficient plafond"),
    INSUFFICIENT_SELLER_PLAFOND(21, 530, "Seller with insufficient plafond"),
    EXTERNAL_SERVICE_ERROR(22, 531, "External service error"),
    UNRESOLVED_PENDING_WARNING(23, 550, "There are transactions that cannot be solved automatically"),
    ALL_SALES_SYNCHRONIZED(24, 551, "All sales have been synchronized"),
    MANY_SALES_TO_SYNCHRONIZE(25, 552, "There are too many sales to be synchronized"),
    SAP_SALES_SYNCHRONIZATION_IGNORE(26, 553, "There is no information about sales synchronization"),
    REQUIRED_MODULE_DID_NOT_REPLY(27, 500, "A module did not reply"),
    REPORT_GENERATION_TIMEOUT_ERROR(28, 554, "Report generation timeout error"),
    REPORT_GENERATION_REJECTED_ERROR(29, 555, "Report generation rejection error"),
    REPORT_GENERATION_ERROR(30, 556, "Report generation error"),
    NO_DATA_TO_DISPLAY(31, 557, "There is no data to display or no results were produced"),
    DATA_REVISION_NUMBER_ERROR(32, 558, "Found data with an invalid revision number"),
    STOCK_DEPLETED(33, 559, "There were no items on stock to be sold"),
    PROCESS_MANAGE_FAILED(34, 560, "Failed to manage a monitorized process"),
    PROPERTIES_UPDATE_FAILED(35, 561, "Failed to update properties on all systems"),
    INVALID_DEVICE_TYPE(36, 562, "Invalid Device type for operation"),
    FAILED_TO_SEND_SMS(37, 563, "Failed to send SMS to destination"),
    UNKNOWN_USER(38, 564, "Did not find specified user"),
    INVALID_AGENT_HIERARCHY_RELATION(39, 565, "Entities don't belong to the same agent hierarchy"),
    MAXIMUM_TECS_ACHIEVED(40, 566, "Store achieved maximum number of TECs"),
    HIERARCHY_LIMIT_ERROR(41, 567, "Hieararchy limits do not allow the operation"),
    INVALID_ENTITY(42, 568, "Entity not valid to perform operation"),
    SEARCH_RESULTS_LIMIT_REACHED(43, 569, "Search results limit reached"),
    CUSTOM_SEARCHES_LIMIT_REACHED(44, 570, "Custom searches limit reached"),
    SALE_OBECTIVE_INVALID(45, 571, "Sale objective not found or is invalid"),
    SALE_OBECTIVE_CONFLICT(46, 572, "Sale objective conflicts with another created objective"),
    AUTHENTICATED_SESSION_EXPIRED(47, 573, "Authenticated session expired"),
    /**
     * This shares id -1 with the generic errors; only its code, 578, sets it apart.
     */
    PASSWORD_SHOULD_BE_UPDATED(-1, 578, "Password has administrativly changed and should be updated");
    
    private final String description;
    private final int code;
    private final int id;

    public int getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns true for exactly four constants, the ones with ids 23 to 26 and codes 550 to 553;
     * every other constant, OK included, gives false.
     */
    public boolean isSapSalesSyncNonCriticalError() {
        if (this == UNRESOLVED_PENDING_WARNING || this == ALL_SALES_SYNCHRONIZED || this == MANY_SALES_TO_SYNCHRONIZE || this == SAP_SALES_SYNCHRONIZATION_IGNORE) {
            return true;
        }
        return false;
    }

    /**
     * Only three constants get a specific result; NO_ACTION_REQUIRED, despite sharing id 0 with
     * OK, maps to Failure like every other constant not listed.
     */
    public OperationResults translateToOperationResult() {
        switch (this) {
            case PERMISSION_ERROR:
                return OperationResults.Permission_Error;
            case FORBIDDEN_ERROR:
                return OperationResults.Operation_Rejected;
            case OK:
                return OperationResults.Success;
            default:
                return OperationResults.Failure;
        }
    }

    /**
     * Arguments are id, then code, then description, so FORBIDDEN_ERROR(-7, 403, "Forbidden") has
     * id -7 and code 403.
     */
    private StatusCode(int id, int code, String description) {
        this.id = id;
        this.code = code;
        this.description = description;
    }
}
