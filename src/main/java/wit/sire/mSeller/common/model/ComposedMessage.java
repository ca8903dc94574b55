/*
 * Pairs a text message with an int communication class. Both values are mutable through setters,
 * and any int is accepted.
 */
package wit.sire.mSeller.common.model;

public class ComposedMessage {

    private String mStringMessage;
    private int mCommunicationClass;

    public ComposedMessage(String aMessage, int communicationClass) {
        mStringMessage = aMessage;
        mCommunicationClass = communicationClass;
    }

    public int getCommunicationClass() {
        return mCommunicationClass;
    }

    public String getMessage() {
        return mStringMessage;
    }

    public void setCommunicationClass(int communicationClass) {
        mCommunicationClass = communicationClass;
    }

    public void setMessage(String message) {
        mStringMessage = message;
    }
}
