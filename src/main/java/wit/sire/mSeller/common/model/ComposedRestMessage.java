/*
 * Extends ComposedMessage, passing the message and type up to it, and adds a request target string
 * and an integer request type, both of which can be changed after construction.
 */
package wit.sire.mSeller.common.model;

public class ComposedRestMessage extends ComposedMessage{

    private String mRequestTarget;
    private int mRequestType;

    public ComposedRestMessage(String message, int type, String mRequestTarget, int requestType) {
        super(message, type);
        this.mRequestTarget = mRequestTarget;
        this.mRequestType = requestType;
    }

    public String getRequestTarget() {
        return mRequestTarget;
    }

    public int getRequestType() {
        return mRequestType;
    }

    public void setRequestType(int requestType) {
        this.mRequestType = requestType;
    }

    /**
     * The setter name keeps the m prefix, unlike getRequestTarget.
     */
    public void setmRequestTarget(String requestTarget) {
        this.mRequestTarget = requestTarget;
    }
}
