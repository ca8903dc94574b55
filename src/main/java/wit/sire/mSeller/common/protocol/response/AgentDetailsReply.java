/*
 * A Reply carrying one Agent, which Jackson fills through the empty constructor and setAgent; JSON
 * properties it does not know are ignored.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import wit.sire.mSeller.common.model.Agent;

/**
 * One agent's details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentDetailsReply extends Reply
{
	private Agent agent;

	public AgentDetailsReply() { /* Used by jackson */ }

	public Agent getAgent()
	{
		return agent;
	}

	public void setAgent(Agent agent)
	{
		this.agent = agent;
	}
}
