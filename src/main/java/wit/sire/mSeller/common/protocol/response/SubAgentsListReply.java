/*
 * Holds one page of sub-agents and a has-next flag on top of the list-reply base. Jackson builds
 * it through the empty constructor and the setters.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.model.SubAgent;

public class SubAgentsListReply extends ListReply
{
	private List<SubAgent> subAgents;
	private boolean hasNext;

	public SubAgentsListReply()
	{
		/*
		 * Used by Jackson
		 */
	}

	public SubAgentsListReply(StatusCode code)
	{
		super(code);
	}

	public List<SubAgent> getSubAgents()
	{
		return subAgents;
	}

	public boolean isHasNext()
	{
		return hasNext;
	}

	public void setHasNext(boolean hasNext)
	{
		this.hasNext = hasNext;
	}

	public void setSubAgents(List<SubAgent> subAgents)
	{
		this.subAgents = subAgents;
	}
}
