/*
 * Enumerates the transaction kinds, each holding a numeric code, an internal name and a display
 * name. parseType maps an integer code back to its constant with an explicit switch, and the
 * accessors expose the stored values.
 */
package wit.sire.mSeller.common.model;

public enum TransactionType {

    /**
     * Balance Credit Transaction
     */
    BALANCE_CREDIT(3L, "BALANCE_CREDIT", "RSA"),

    /**
     * Commission Payment Transaction
     */
    COMMISSION_PAYMENT(4L, "CA", "CA"),

    /**
     * Sale Transaction
     */
    SALE(5L, "SALE", "Venda"),
    /**
     * Adjustment Transaction
     */
    ADJUSTMENT(6L, "ADJUSTMENT", "Ajuste"),

    /**
     * Refund Transaction
     */
    REFUND(2L, "REFUND", "Estorno"),

    /**
     * Balance Transfer Transaction
     */
    BALANCE_TRANSFER(7L, "BALANCE_TRANSFER", "Transferencia");
    /**
     * Codes do not follow declaration order; REFUND is 2 but declared fifth. As a result ordinal()
     * never equals the id for any constant, so use getId or parseType instead.
     */
    private long id;

    /**
     * For COMMISSION_PAYMENT this name is CA rather than the constant's name(), so the two are not
     * interchangeable.
     */
    private String transactionTypeName;

    private String transactionTypeDisplayName;

    TransactionType(Long typeId, String transactionTypeName, String transactionTypeDisplayName) {
        id = typeId;
        setTransactionTypeName(transactionTypeName);
        this.transactionTypeDisplayName = transactionTypeDisplayName;
    }

    /**
     * Example: 5 returns SALE, and 1 throws with a message ending in 1. Null is first turned into
     * -1, so it also throws.
     */
    public static TransactionType parseType(Integer code)
            throws Exception {
        if (code == null) {
            code = -1;
        }

        switch (code) {

            case 2:
                return REFUND;

            case 3:
                return BALANCE_CREDIT;

            case 4:
                return COMMISSION_PAYMENT;

            case 5:
                return SALE;

            case 6:
                return ADJUSTMENT;

            case 7:
                return BALANCE_TRANSFER;

            default:
                throw new Exception("Invalid Transaction Type Code: "
                        + code);
        }
    }

    public Long getId() {
        return id;
    }

    public String getTransactionTypeDisplayName() {
        return transactionTypeDisplayName;
    }

    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    /**
     * Each constant is one shared instance, so this setter and the two below change the value seen
     * by every user of that constant for the rest of the run.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setTransactionTypeDisplayName(String transactionTypeDisplayName) {
        this.transactionTypeDisplayName = transactionTypeDisplayName;
    }

    public void setTransactionTypeName(String transactionTypeName) {
        this.transactionTypeName = transactionTypeName;
    }

}
