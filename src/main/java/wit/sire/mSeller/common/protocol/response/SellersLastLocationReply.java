/*
 * Holds one page of sellers' last known locations with a flag telling whether more pages follow.
 * It extends the list-reply base, and Jackson fills it through the empty constructor and setters,
 * ignoring unknown fields.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.SellerLastLocation;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SellersLastLocationReply extends ListReply
{
    private List<SellerLastLocation> sellersLastLocation;
    /**
     * Defaults to false, so a reply whose setHasNext was never called reports no further page.
     */
    private boolean hasNext;

    public SellersLastLocationReply() { }

    public SellersLastLocationReply(StatusCode statusCode)
    {
        super(statusCode);
    }

    public List<SellerLastLocation> getSellersLastLocation()
    {
        return sellersLastLocation;
    }

    public boolean hasNext()
    {
        return hasNext;
    }

    public void setHasNext(boolean hasNext)
    {
        this.hasNext = hasNext;
    }

    public void setSellersLastLocation(List<SellerLastLocation> sellersLastLocation)
    {
        this.sellersLastLocation = sellersLastLocation;
    }
}
