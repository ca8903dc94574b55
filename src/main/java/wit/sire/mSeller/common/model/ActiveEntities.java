package wit.sire.mSeller.common.model;

/**
 * Per-state counts plus a total. The total is stored as given; nothing here checks that it equals
 * the sum of the other counts.
 */
public class ActiveEntities {

    /**
     * The no-argument constructor leaves every count at 0.
     */
    private int active = 0;
    private int inactive = 0;
    private int blocked = 0;
    private int total = 0;

    public ActiveEntities() {}

    public ActiveEntities(int active, int inactive, int blocked, int total) {
        super();
        this.active = active;
        this.inactive = inactive;
        this.blocked = blocked;
        this.total = total;
    }

    /**
     * @return the active
     */
    public int getActive() {
        return active;
    }

    /**
     * @return the blocked
     */
    public int getBlocked() {
        return blocked;
    }

    /**
     * @return the inactive
     */
    public int getInactive() {
        return inactive;
    }

    /**
     * @return the total
     */
    public int getTotal() {
        return total;
    }

    /**
     * @param active the active to set
     */
    public void setActive(int active) {
        this.active = active;
    }

    /**
     * @param blocked the blocked to set
     */
    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    /**
     * @param inactive the inactive to set
     */
    public void setInactive(int inactive) {
        this.inactive = inactive;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(int total) {
        this.total = total;
    }

}
