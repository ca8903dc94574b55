package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are ignored, so extra fields from the server don't fail parsing. No
 * constructor is declared, so Jackson creates instances through the implicit no-argument one and
 * fills every field through its setter. entityType and entityId come from Entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Agent extends Entity {

    /**
     * All fields are boxed, so a value missing from the JSON stays null. Unboxing any of them
     * without a null check can throw NullPointerException.
     */
    private Long balance;
    private Long lastTransactionId;
    private Long parentId;
    private String nif;
    private String sapReference;
    private Long lowBalance;
    private Boolean isBlacklistable;
    private Boolean useSelfIdentity;
    private Long maxStores;
    private Long maxStoreSellers;
    private Long maxStoreTecs;
    private Long maxSubAgents;
    private Long currentAssociatedTecs;
    private Long subAgentCount;
    private Long storeCount;
    private Long sellerCount;
    private Long sellerSalesLimit;
    private Long tecSalesLimit;
    private Boolean blockSellerOnSalesLimit;
    private Boolean blockTecOnSalesLimit;
    private Long repositoryStoreId;

    /**
     * @return the balance
     */
    public Long getBalance() {
        return balance;
    }

    /**
     * Unlike the seller and notification models, these flags have no false default and may return
     * null.
     */
    public Boolean getBlockSellerOnSalesLimit() {
        return blockSellerOnSalesLimit;
    }

    public Boolean getBlockTecOnSalesLimit() {
        return blockTecOnSalesLimit;
    }

    /**
     * @return the currentAssociatedTecs
     */
    public Long getCurrentAssociatedTecs() {
        return currentAssociatedTecs;
    }

    /**
     * @return the isBlacklistable
     */
    public Boolean getIsBlacklistable() {
        return isBlacklistable;
    }

    /**
     * @return the lastTransactionId
     */
    public Long getLastTransactionId() {
        return lastTransactionId;
    }

    /**
     * @return the lowBalance
     */
    public Long getLowBalance() {
        return lowBalance;
    }

    /**
     * @return the maxStoreSellers
     */
    public Long getMaxStoreSellers() {
        // Counts and their maximums are stored as received; no method here compares a count with
        // its limit.
        return maxStoreSellers;
    }

    public Long getMaxStoreTecs() {
        return maxStoreTecs;
    }

    /**
     * @return the maxStores
     */
    public Long getMaxStores() {
        return maxStores;
    }

    /**
     * @return the maxSubAgents
     */
    public Long getMaxSubAgents() {
        return maxSubAgents;
    }

    /**
     * @return the nif
     */
    public String getNif() {
        return nif;
    }

    /**
     * @return the parentId
     */
    public Long getParentId() {
        return parentId;
    }

    /**
     * @return the repositoryStoreId
     */
    public Long getRepositoryStoreId() {
        return repositoryStoreId;
    }

    public String getSapReference() {
        return sapReference;
    }

    /**
     * @return the sellerCount
     */
    public Long getSellerCount() {
        return sellerCount;
    }

    /**
     * @return the sellerSalesLimit
     */
    public Long getSellerSalesLimit() {
        return sellerSalesLimit;
    }

    /**
     * @return the storeCount
     */
    public Long getStoreCount() {
        return storeCount;
    }

    /**
     * @return the subAgentCount
     */
    public Long getSubAgentCount() {
        return subAgentCount;
    }

    /**
     * @return the tecSalesLimit
     */
    public Long getTecSalesLimit() {
        return tecSalesLimit;
    }

    /**
     * @return the useSelfIdentity
     */
    public Boolean getUseSelfIdentity() {
        return useSelfIdentity;
    }

    /**
     * @return the isBlacklistable
     */
    public Boolean isBlacklistable() {
        return isBlacklistable;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(Long balance) {
        this.balance = balance;
    }

    /**
     * @param isBlacklistable the isBlacklistable to set
     */
    public void setBlacklistable(Boolean isBlacklistable) {
        this.isBlacklistable = isBlacklistable;
    }

    public void setBlockSellerOnSalesLimit(Boolean blockSellerOnSalesLimit) {
        this.blockSellerOnSalesLimit = blockSellerOnSalesLimit;
    }

    public void setBlockTecOnSalesLimit(Boolean blockTecOnSalesLimit) {
        this.blockTecOnSalesLimit = blockTecOnSalesLimit;
    }

    /**
     * @param currentAssociatedTecs the currentAssociatedTecs to set
     */
    public void setCurrentAssociatedTecs(Long currentAssociatedTecs) {
        this.currentAssociatedTecs = currentAssociatedTecs;
    }

    /**
     * @param isBlacklistable the isBlacklistable to set
     */
    public void setIsBlacklistable(Boolean isBlacklistable) {
        this.isBlacklistable = isBlacklistable;
    }

    /**
     * @param lastTransactionId the lastTransactionId to set
     */
    public void setLastTransactionId(Long lastTransactionId) {
        this.lastTransactionId = lastTransactionId;
    }

    /**
     * @param lowBalance the lowBalance to set
     */
    public void setLowBalance(Long lowBalance) {
        this.lowBalance = lowBalance;
    }

    /**
     * @param maxStoreSellers the maxStoreSellers to set
     */
    public void setMaxStoreSellers(Long maxStoreSellers) {
        this.maxStoreSellers = maxStoreSellers;
    }

    public void setMaxStoreTecs(Long maxStoreTecs) {
        this.maxStoreTecs = maxStoreTecs;
    }

    /**
     * @param maxStores the maxStores to set
     */
    public void setMaxStores(Long maxStores) {
        this.maxStores = maxStores;
    }

    /**
     * @param maxSubAgents the maxSubAgents to set
     */
    public void setMaxSubAgents(Long maxSubAgents) {
        this.maxSubAgents = maxSubAgents;
    }

    /**
     * @param nif the nif to set
     */
    public void setNif(String nif) {
        this.nif = nif;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * @param repositoryStoreId the repositoryStoreId to set
     */
    public void setRepositoryStoreId(Long repositoryStoreId) {
        this.repositoryStoreId = repositoryStoreId;
    }

    public void setSapReference(String sapReference) {
        this.sapReference = sapReference;
    }

    /**
     * @param sellerCount the sellerCount to set
     */
    public void setSellerCount(Long sellerCount) {
        this.sellerCount = sellerCount;
    }

    /**
     * @param sellerSalesLimit the sellerSalesLimit to set
     */
    public void setSellerSalesLimit(Long sellerSalesLimit) {
        this.sellerSalesLimit = sellerSalesLimit;
    }

    /**
     * @param storeCount the storeCount to set
     */
    public void setStoreCount(Long storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * @param subAgentCount the subAgentCount to set
     */
    public void setSubAgentCount(Long subAgentCount) {
        this.subAgentCount = subAgentCount;
    }

    /**
     * @param tecSalesLimit the tecSalesLimit to set
     */
    public void setTecSalesLimit(Long tecSalesLimit) {
        this.tecSalesLimit = tecSalesLimit;
    }

    /**
     * @param useSelfIdentity the useSelfIdentity to set
     */
    public void setUseSelfIdentity(Boolean useSelfIdentity) {
        this.useSelfIdentity = useSelfIdentity;
    }

    /**
     * Lists every field, including entityType and entityId from Entity. A field added to the class
     * is left out unless it is also added here.
     */
    @Override
    public String toString() {
        return "Agent [balance=" + balance + ", lastTransactionId=" + lastTransactionId + ", parentId=" + parentId
                + ", nif=" + nif + ", sapReference=" + sapReference + ", lowBalance=" + lowBalance + ", type=" + entityType + ", isBlacklistable="
                + isBlacklistable + ", useSelfIdentity=" + useSelfIdentity + ", maxStores=" + maxStores
                + ", maxStoreSellers=" + maxStoreSellers + ", maxStoreTecs=" + maxStoreTecs + ", maxSubAgents="
                + maxSubAgents + ", currentAssociatedTecs=" + currentAssociatedTecs + ", subAgentCount="
                + subAgentCount + ", storeCount=" + storeCount + ", sellerCount=" + sellerCount + ", sellerSalesLimit="
                + sellerSalesLimit + ", tecSalesLimit=" + tecSalesLimit + ", blockSellerOnSalesLimit="
                + blockSellerOnSalesLimit + ", blockTecOnSalesLimit=" + blockTecOnSalesLimit + ", entityId=" + entityId
                + "]";
    }

}
