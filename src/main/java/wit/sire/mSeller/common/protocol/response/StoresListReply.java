/*
 * Returns one page of stores with a flag saying whether a further page exists, built on the
 * list-reply base. Jackson fills it through the no-argument constructor and setters, ignoring
 * unknown fields.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.model.Store;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoresListReply extends ListReply
{

	private List<Store> stores;
	private boolean hasNext;
	
	public StoresListReply() { /* Used by jackson */ }
	
	public StoresListReply(StatusCode statusCode)
	{
		super(statusCode);
	}

    public boolean getHasNext()
    {
        return hasNext;
    }
	
	public List<Store> getStores()
	{
		return stores;
	}
	
	public void setHasNext(boolean hasNext)
	{
		this.hasNext = hasNext;
	}
	
	public void setStores(List<Store> stores)
	{
		this.stores = stores;
	}
}
