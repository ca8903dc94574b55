/*
 * Holds one page of Tecs' last known locations with a flag that tells whether more results follow.
 * It extends the list-reply base, and Jackson builds it through the empty constructor and setters,
 * ignoring unknown fields.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.model.TecLastLocation;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TecsLastLocationReply extends ListReply
{

    private List<TecLastLocation> tecsLastLocation;
    /**
     * Defaults to false, so a reply with no setHasNext call reports no next page.
     */
    private boolean hasNext;
    
    public TecsLastLocationReply() { }
    
    public TecsLastLocationReply(StatusCode statusCode)
    {
        super(statusCode);
    }

    public List<TecLastLocation> getTecsLastLocation()
    {
        return tecsLastLocation;
    }
    
    public boolean hasNext()
    {
        return hasNext;
    }
    
    public void setHasNext(boolean hasNext)
    {
        this.hasNext = hasNext;
    }
    
    public void setTecsLastLocation(List<TecLastLocation> tecsLastLocation)
    {
        this.tecsLastLocation = tecsLastLocation;
    }
}
