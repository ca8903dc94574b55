/*
 * A Reply holding one Store, filled by Jackson through the empty constructor and setStore; unknown
 * JSON properties are ignored, and a missing store stays null.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import wit.sire.mSeller.common.model.Store;

/**
 * One store's details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreDetailsReply extends Reply
{
	private Store store;

	public StoreDetailsReply() { /* Used by jackson */ }

	public Store getStore()
	{
		return store;
	}

	public void setStore(Store store)
	{
		this.store = store;
	}
}
