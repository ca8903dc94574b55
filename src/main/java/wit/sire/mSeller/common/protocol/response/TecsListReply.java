/*
 * Holds one page of Tecs and a flag for whether a further page exists, extending the list-reply
 * base. Jackson fills it through the empty constructor and setters and skips unknown JSON fields.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.model.Tec;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TecsListReply extends ListReply
{

	private List<Tec> tecs;
	private boolean hasNext;
	
	public TecsListReply() { /* Used by jackson */ }
	
	public TecsListReply(StatusCode statusCode) {
		super(statusCode);
	}

	public boolean getHasNext() { return hasNext; }

	public List<Tec> getTecs() {
		return tecs;
	}
	
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	
	public void setTecs(List<Tec> tecs) {
		this.tecs = tecs;
	}
}
