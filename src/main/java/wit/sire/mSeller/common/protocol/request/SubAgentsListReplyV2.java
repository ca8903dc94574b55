/*
 * Reply holding a list of SubAgentV2 entries in a public field that its setter also fills.
 */
package wit.sire.mSeller.common.protocol.request;

import java.util.List;

import wit.sire.mSeller.common.model.SubAgentV2;
import wit.sire.mSeller.common.protocol.response.ListReply;

public class SubAgentsListReplyV2 extends ListReply
{
	public List<SubAgentV2> subAgents;

	public void setSubAgents(List<SubAgentV2> subAgents)
	{
		this.subAgents = subAgents;
	}

	/**
	 * With an empty body, a hasNext value passed to this setter is dropped rather than stored.
	 */
	public void setHasNext(boolean hasNextFlag) { // intentionally ignored
	}
}
