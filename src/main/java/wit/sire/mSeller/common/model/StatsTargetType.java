/*
 * Maps each statistics target kind to a numeric id and to the database column names for its
 * identifier and its display name, with NONE using id 0 and empty column names. parseType scans
 * values() for a matching id and throws IllegalArgumentException otherwise; for example, 8 gives
 * PRODUCT and 10 throws.
 */
package wit.sire.mSeller.common.model;

import app.common.Helpers;

public enum StatsTargetType {
    NONE(0, "", ""),
    AGENT(1, "ID_AGENT", "AGENT_NAME"),
    STORE(2, "ID_STORE", "STORE_NAME"),
    SELLER(3, "ID_SELLER", "SELLER_NAME"),
    TERMINAL(4, "ID_TERMINAL", "TERMINAL_NAME"),
    TERMINAL_TYPE(5, "ID_TERMINAL_TYPE", "TERMINAL_TYPE_NAME"),
    PRODUCT_TYPE(6, "ID_PRODUCT_TYPE", "PRODUCT_TYPE_NAME"),
    PRODUCT_SUB_TYPE(7, "ID_PRODUCT_SUB_TYPE", "PRODUCT_SUB_TYPE_NAME"),
    PRODUCT(8, "ID_PRODUCT", "PRODUCT_NAME"),
    /**
     * Unlike the other entries, this id column name has no "ID_" prefix.
     */
    PAYMENT_CHANNELS(9, "PAYMENT_CHANNELS", "PAYMENT_CHANNEL");
    
    private final String dbIdColumn;
    private final String dbNameColumn;
    private final int targetTypeId;

    public static StatsTargetType parseType(int val) {
        for (StatsTargetType type : values()) {
            if (type.getTargetTypeId() == val) {
                return type;
            }
        }
        throw new IllegalArgumentException(Helpers.concatWithInt("Invalid target type for Id: ", val));
    }

    public int getTargetTypeId() {
        return targetTypeId;
    }

    public String getDbIdColumn() {
        return dbIdColumn;
    }

    public String getDbNameColumn() {
        return dbNameColumn;
    }

    /**
     * Arguments are id, id column and name column, so STORE has id 2, id column "ID_STORE" and
     * name column "STORE_NAME".
     */
    private StatsTargetType(int targetTypeId,String dbIdColumn,String dbNameColumn) {
        this.targetTypeId=targetTypeId;
        this.dbIdColumn=dbIdColumn;
        this.dbNameColumn=dbNameColumn;
    }
}
