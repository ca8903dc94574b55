/*
 * Abstract base for replies that carry a list; its constructors only pass an optional status code
 * on to Reply.
 */
package wit.sire.mSeller.common.protocol.response;

import wit.sire.mSeller.common.model.StatusCode;

public abstract class ListReply extends Reply {
    
    /**
     * Constructor
     */
    public ListReply() {
        
    }

    /**
     * Constructor
     * 
     * @param statusCodes Response status code
     */
    public ListReply(StatusCode statusCodes) {
        super(statusCodes);
    }
}
