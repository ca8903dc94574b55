/*
 * Carries one page of sellers plus a flag for whether another page follows, on top of the
 * list-reply base. Jackson builds it through the empty constructor and setters and skips unknown
 * JSON fields.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.Seller;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SellersListReply extends ListReply
{

	private List<Seller> sellers;
	private boolean hasNext;
	
	public SellersListReply() { /* Used by jackson */ }
	
	public SellersListReply(StatusCode statusCode)
	{
		super(statusCode);
	}

        public boolean getHasNext()
        {
           return hasNext;
        }

	public List<Seller> getSellers()
	{
		return sellers;
	}
	
	public void setHasNext(boolean hasNext)
	{
		this.hasNext = hasNext;
	}
	
	public void setSellers(List<Seller> sellers)
	{
		this.sellers = sellers;
	}
}
