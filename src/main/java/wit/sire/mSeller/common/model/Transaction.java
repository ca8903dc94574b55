/*
 * Carries one transaction record as a mutable bean with a no-argument constructor, one getter and
 * one setter per field, and no validation or derived values. Callers fill it field by field. Every
 * reference field starts null, and only rolledback has a non-null default, false. The type field
 * links to TransactionType, whose numeric id and names describe the kind of movement.
 */
package wit.sire.mSeller.common.model;

import java.util.Date;

public class Transaction {

    /**
     * Record identifier; it stays null until a caller sets it, since the constructor assigns
     * nothing.
     */
    private Long id;
    /**
     * Stored and returned as the same Date instance, so a caller that mutates the Date it passed
     * in or got back also changes this record.
     */
    private Date date;
    /**
     * Plain Long rather than an enum, so any value is accepted and no meaning is mapped to it
     * here.
     */
    private Long entityType;
    /**
     * Ids of the parties involved. Each is independent and may be null, and nothing in this class
     * checks that they are consistent with one another.
     */
    private Long agentId;
    private Long sellerId;
    private Long storeId;
    private Long topHierarchyEntity;
    /**
     * The product is held both as ids and as names. These are set separately, so nothing keeps a
     * name in step with its id.
     */
    private Long productId;
    private Long productSubTypeId;
    private Long productTypeId;
    private String productName;
    private String productSubTypeName;
    private String productTypeName;
    /**
     * Kind of transaction. Its numeric code is available through getType().getId(), and
     * TransactionType.parseType turns such a code back into a value.
     */
    private TransactionType type;
    private Long activityId;
    /**
     * Two amounts, one in units and one in currency, both whole Longs. This class does no
     * conversion between them or against the currency field.
     */
    private Long amountUnits;
    private Long amountCurrency;
    /**
     * Result code and reason are set independently; a null code only means that none was set.
     */
    private Long resultCode;
    private String currency;
    private String resultReason;
    private String transactionOriginator;
    /**
     * Balances captured after the transaction. They are snapshots set by the caller and are not
     * recomputed when other fields change.
     */
    private Long sellerBalanceAfterTransaction;
    private Long storePlafondAfterTransaction;
    private Long agentBalanceAfterTransaction;
    private String saleSerial;
    private String tecSerial;
    private Long tecId;
    private String channel;
    private String sapReference;
    private String destinationMsisdn;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when confirmation was never set.
     * Auto-unboxing a null value throws NullPointerException.
     */
    private Boolean transactionConfirmed;
    /**
     * Primitive boolean, so it can never be null and stays false until setRolledback(true) is
     * called.
     */
    private boolean rolledback;

    /**
     * Leaves every field at its default, so callers must use the setters to populate the record.
     */
    public Transaction() {
    }

    public Long getActivityId() {
        return activityId;
    }

    public Long getAgentBalanceAfterTransaction() {
        return agentBalanceAfterTransaction;
    }

    public Long getAgentId() {
        return agentId;
    }

    public Long getAmountCurrency() {
        return amountCurrency;
    }

    public Long getAmountUnits() {
        return amountUnits;
    }

    public String getChannel() {
        return channel;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getDate() {
        return date;
    }

    public String getDestinationMsisdn() {
        return destinationMsisdn;
    }

    public Long getEntityType() {
        return entityType;
    }

    public Long getId() {
        return id;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Long getProductSubTypeId() {
        return productSubTypeId;
    }

    public String getProductSubTypeName() {
        return productSubTypeName;
    }

    public Long getProductTypeId() {
        return productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public Long getResultCode() {
        return resultCode;
    }

    public String getResultReason() {
        return resultReason;
    }

    public String getSaleSerial() {
        return saleSerial;
    }

    public String getSapReference() {
        return sapReference;
    }

    public Long getSellerBalanceAfterTransaction() {
        return sellerBalanceAfterTransaction;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStorePlafondAfterTransaction() {
        return storePlafondAfterTransaction;
    }

    public Long getTecId() {
        return tecId;
    }

    public String getTecSerial() {
        return tecSerial;
    }

    public Long getTopHierarchyEntity() {
        return topHierarchyEntity;
    }

    /**
     * Returns the boxed flag as is, so a caller that writes if (getTransactionConfirmed()) must
     * first handle null.
     */
    public Boolean getTransactionConfirmed() {
        return transactionConfirmed;
    }

    public String getTransactionOriginator() {
        return transactionOriginator;
    }

    public TransactionType getType() {
        return type;
    }

    public boolean isRolledback() {
        return rolledback;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setAgentBalanceAfterTransaction(Long agentBalanceAfterTransaction) {
        this.agentBalanceAfterTransaction = agentBalanceAfterTransaction;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public void setAmountCurrency(Long amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public void setAmountUnits(Long amountUnits) {
        this.amountUnits = amountUnits;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDestinationMsisdn(String destinationMsisdn) {
        this.destinationMsisdn = destinationMsisdn;
    }

    public void setEntityType(Long entityType) {
        this.entityType = entityType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSubTypeId(Long productSubTypeId) {
        this.productSubTypeId = productSubTypeId;
    }

    public void setProductSubTypeName(String productSubTypeName) {
        this.productSubTypeName = productSubTypeName;
    }

    public void setProductTypeId(Long productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setResultCode(Long resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public void setRolledback(boolean rolledback) {
        this.rolledback = rolledback;
    }

    public void setSaleSerial(String saleSerial) {
        this.saleSerial = saleSerial;
    }

    public void setSapReference(String sapReference) {
        this.sapReference = sapReference;
    }

    public void setSellerBalanceAfterTransaction(Long sellerBalanceAfterTransaction) {
        this.sellerBalanceAfterTransaction = sellerBalanceAfterTransaction;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStorePlafondAfterTransaction(Long storePlafondAfterTransaction) {
        this.storePlafondAfterTransaction = storePlafondAfterTransaction;
    }

    public void setTecId(Long tecId) {
        this.tecId = tecId;
    }

    public void setTecSerial(String tecSerial) {
        this.tecSerial = tecSerial;
    }

    public void setTopHierarchyEntity(Long topHierarchyEntity) {
        this.topHierarchyEntity = topHierarchyEntity;
    }

    public void setTransactionConfirmed(Boolean transactionConfirmed) {
        this.transactionConfirmed = transactionConfirmed;
    }

    public void setTransactionOriginator(String transactionOriginator) {
        this.transactionOriginator = transactionOriginator;
    }

    /**
     * Accepts null, which leaves the record with no type; nothing here derives the type from other
     * fields.
     */
    public void setType(TransactionType type) {
        this.type = type;
    }

}
