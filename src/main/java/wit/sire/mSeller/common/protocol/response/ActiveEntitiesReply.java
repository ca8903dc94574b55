/*
 * Reply carrying three ActiveEntities groups, sellers, stores and terminals, each read and written
 * through plain accessors.
 */
package wit.sire.mSeller.common.protocol.response;

import wit.sire.mSeller.common.model.ActiveEntities;
import wit.sire.mSeller.common.model.StatusCode;

public final class ActiveEntitiesReply extends Reply
{
	private ActiveEntities sellers;
	private ActiveEntities stores;
	private ActiveEntities terminals;
	
	/**
	 * Defaults to NOT_OK with an empty message, whereas the other replies here with a no-argument
	 * constructor default to OK.
	 */
	public ActiveEntitiesReply()
	{
		super(StatusCode.NOT_OK, "");
	}

	public ActiveEntitiesReply(final StatusCode statusCode, final String statusMessage)
	{
		super(statusCode, statusMessage);
	}
	
	public ActiveEntities getSellers()
	{
		return sellers;
	}
	
	public ActiveEntities getStores()
	{
		return stores;
	}
	
	public ActiveEntities getTerminals()
	{
		return terminals;
	}
	
	public void setSellers(final ActiveEntities sellers)
	{
		this.sellers = sellers;
	}
	
	public void setStores(final ActiveEntities stores)
	{
		this.stores = stores;
	}
	
	public void setTerminals(final ActiveEntities terminals)
	{
		this.terminals = terminals;
	}
}
