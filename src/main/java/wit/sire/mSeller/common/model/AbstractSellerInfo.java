/*
 * Abstract base for seller records holding id, name and a blacklist flag; sorting orders by name.
 */
package wit.sire.mSeller.common.model;

public abstract class AbstractSellerInfo implements Comparable<AbstractSellerInfo> {

    public Long sellerId;
    public String sellerName;
    public Boolean blackListStatus;

    public AbstractSellerInfo(Long sellerId, String sellerName, Boolean blackListStatus) {
        super();
        this.sellerId = sellerId;
        this.sellerName = sellerName;
        this.blackListStatus = blackListStatus;
    }

    @Override
    public int compareTo(AbstractSellerInfo another) {
        // Case-insensitive name order, so "ana" precedes "Bruno"; a null name on either side
        // throws NullPointerException.
        return this.getSellerName().compareToIgnoreCase(another.getSellerName());
    }

    public Boolean getBlackListStatus() {
        // A null flag reads as false without changing the field.
        return blackListStatus == null ? false : blackListStatus;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setBlackListStatus(Boolean blackListStatus) {
        this.blackListStatus = blackListStatus;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }
}
