/*
 * Reply that carries one long value; the class cannot be subclassed.
 */
package wit.sire.mSeller.common.protocol.response;

import wit.sire.mSeller.common.model.StatusCode;

public final class NumericReply extends Reply {

    private long value;

    /**
     * Defaults to NOT_OK with an empty message, and value stays 0 until setValue is called.
     */
    public NumericReply() {
        super(StatusCode.NOT_OK, "");
    }

    public NumericReply(final StatusCode status, final String message) {
        super(status, message);
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
