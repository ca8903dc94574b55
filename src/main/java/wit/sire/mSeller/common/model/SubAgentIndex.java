/*
 * A sub-agent entry that covers a range of index values from a start to an end, named like any
 * other sub-agent.
 */
package wit.sire.mSeller.common.model;

public class SubAgentIndex extends SubAgent {

    private Long indexEnd;
    private Long indexStart;

    public SubAgentIndex (Long start, Long end, String name) {
        // The start value doubles as the sub-agent id, and every entry built here starts out not
        // blacklisted.
        subAgentId = start;
        setIndexStart(start);
        setIndexEnd(end);
        subAgentName = name;
        blacklisted = false;
    }

    public Long getIndexEnd() {
        return indexEnd;
    }

    public String getIndexName() {
        return subAgentName;
    }

    public Long getIndexStart() {
        return indexStart;
    }

    public void setIndexEnd(Long indexEnd) {
        this.indexEnd = indexEnd;
    }

    public void setIndexStart(Long indexStart) {
        this.indexStart = indexStart;
    }

}
