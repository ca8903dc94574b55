/*
 * Base type for sub-agent models, holding an id, a name and a nullable blacklist flag in public
 * fields that subclasses assign directly, and ordering instances by name.
 */
package wit.sire.mSeller.common.model;

public abstract class SubAgent extends Entity implements Comparable<SubAgent> {

    public Long subAgentId;
    public String subAgentName;
    public Boolean blacklisted;

    @Override
    public int compareTo(SubAgent subAgent) {
        // Case-sensitive ordering by name; both names must be non-null or this throws
        // NullPointerException. SubAgentInfo replaces it with a case-insensitive comparison.
        return subAgentName.compareTo(subAgent.subAgentName);
    }

    public Long getSubAgentId() {
        return subAgentId;
    }

    public String getSubAgentName() {
        return subAgentName;
    }

    public Boolean isBlacklisted() {
        return blacklisted;
    }

    public void setBlacklisted(Boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    public void setSubAgentId(Long subAgentId) {
        this.subAgentId = subAgentId;
    }

    public void setSubAgentName(String subAgentName) {
        this.subAgentName = subAgentName;
    }

}
