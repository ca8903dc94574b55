/*
 * Agent model tagged with the sub-agent entity type at construction, adding only a flag for
 * whether it may sell.
 */
package wit.sire.mSeller.common.model;

public class SubAgentV2 extends Agent {
    private boolean allowedToSell;

    public SubAgentV2() {
        setEntityType(EntityTypes.SUB_AGENT);
    }

    public boolean isAllowedToSell() {
        return allowedToSell;
    }

    public void setAllowedToSell(boolean allowedToSell) {
        this.allowedToSell = allowedToSell;
    }
}
