/*
 * Holds a user's identity, profile and financial figures (balance, plafond, sales and reposition
 * limits) as nullable wrapper types. The only derived value is userHash, computed from userId and
 * userPin through m.q and then m.n. This happens both in the constructor and in updateUserHash.
 * The setters for userId and userPin leave userHash unchanged, so after changing either one a
 * caller must call updateUserHash to keep the hash in step. setUserHash instead overwrites the
 * hash directly with whatever value it is given.
 */
package wit.sire.mSeller.common.model;

import e.c.a.b.b.m.m;

import java.util.Date;

public class UserInfo {

    private String userId;
    private String userPin;
    private String userName;
    private String fullName;
    private Double balanceThreshold;
    private String userProfile;
    private Integer userType;
    /**
     * Derived field that must be recomputed with updateUserHash whenever userId or userPin
     * changes.
     */
    private String userHash;

    /**
     * These money-like figures are Doubles, so each may be null and is subject to binary
     * floating-point rounding.
     */
    private Double currentPlafond;
    private Double totalPlafond;
    private Double totalSales;

    private Double balance;

    private Double plafondLimit;
    private String plafondLimitUnits;
    private Integer plafondValidity;
    private Integer repositionCount;
    /**
     * Stored by reference, so the caller's Date and this field are the same object.
     */
    private Date repositionLimit;
    private Integer plafondRuleDefinition;

    /**
     * Arguments map one-to-one onto fields, except userHash, which is derived. Several
     * neighbouring parameters share a type: five Doubles run from currentPlafond to plafondLimit,
     * followed by plafondValidity and repositionCount as Integers. Swapping two of them therefore
     * still compiles and goes unnoticed.
     */
    public UserInfo(String userId, String userPin, String userName, String fullName,
                    Double balanceThreshold, String userProfile, Integer userType,
                    Double currentPlafond, Double totalPlafond, Double totalSales, Double balance,
                    Double plafondLimit, String plafondLimitUnits, Integer plafondValidity,
                    Integer repositionCount, Date repositionLimit, Integer plafondRuleDefinition) {
        this.userId = userId;
        this.userPin = userPin;
        this.userName = userName;
        this.fullName = fullName;
        this.balanceThreshold = balanceThreshold;
        this.userProfile = userProfile;
        this.userType = userType;
        // Uses the parameters directly. The same expression is repeated in updateUserHash, so the
        // two must stay identical, or a hash made here would differ from one made on refresh.
        this.userHash = m.n(m.q(userId, userPin));

        this.currentPlafond = currentPlafond;
        this.totalPlafond = totalPlafond;
        this.totalSales = totalSales;

        this.balance = balance;

        this.plafondLimit = plafondLimit;
        this.plafondLimitUnits = plafondLimitUnits;
        this.plafondValidity = plafondValidity;
        this.repositionCount = repositionCount;
        this.repositionLimit = repositionLimit;
        this.plafondRuleDefinition = plafondRuleDefinition;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getBalanceThreshold() {
        return balanceThreshold;
    }

    public Double getCurrentPlafond() {
        return currentPlafond;
    }

    public String getFullName() {
        return fullName;
    }

    public Double getPlafondLimit() {
        return plafondLimit;
    }

    public String getPlafondLimitUnits() {
        return plafondLimitUnits;
    }

    public Integer getPlafondRuleDefinition() {
        return plafondRuleDefinition;
    }

    public Integer getPlafondValidity() {
        return plafondValidity;
    }

    public Integer getRepositionCount() {
        return repositionCount;
    }

    public Date getRepositionLimit() {
        return repositionLimit;
    }

    public Double getTotalPlafond() {
        return totalPlafond;
    }

    public Double getTotalSales() {
        return totalSales;
    }

    public String getUserHash() {
        return userHash;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPin() {
        return userPin;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setBalanceThreshold(Double balanceThreshold) {
        this.balanceThreshold = balanceThreshold;
    }

    public void setCurrentPlafond(Double currentPlafond) {
        this.currentPlafond = currentPlafond;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPlafondLimit(Double plafondLimit) {
        this.plafondLimit = plafondLimit;
    }

    public void setPlafondLimitUnits(String plafondLimitUnits) {
        this.plafondLimitUnits = plafondLimitUnits;
    }

    public void setPlafondRuleDefinition(Integer plafondRuleDefinition) {
        this.plafondRuleDefinition = plafondRuleDefinition;
    }

    public void setPlafondValidity(Integer plafondValidity) {
        this.plafondValidity = plafondValidity;
    }

    public void setRepositionCount(Integer repositionCount) {
        this.repositionCount = repositionCount;
    }

    public void setRepositionLimit(Date repositionLimit) {
        this.repositionLimit = repositionLimit;
    }

    public void setTotalPlafond(Double totalPlafond) {
        this.totalPlafond = totalPlafond;
    }

    public void setTotalSales(Double totalSales) {
        this.totalSales = totalSales;
    }

    /**
     * Replaces the hash without checking it against userId and userPin; a later updateUserHash
     * overwrites it again.
     */
    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    /**
     * Leaves userHash unchanged, so call updateUserHash afterwards.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Leaves userHash unchanged, so call updateUserHash afterwards.
     */
    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Recomputes the hash from the current userId and userPin with the same expression as the
     * constructor. Call it after setUserId or setUserPin.
     */
    public void updateUserHash() {
        this.userHash = m.n(m.q(userId, userPin));
    }
}
