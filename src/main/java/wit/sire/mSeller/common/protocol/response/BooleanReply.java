/*
 * A reply that carries one boolean alongside the status; the no-argument form is NOT_OK with an
 * empty message and value false.
 */
package wit.sire.mSeller.common.protocol.response;

import wit.sire.mSeller.common.model.StatusCode;

public final class BooleanReply extends Reply {

    private boolean value;

    public BooleanReply() {
        this(StatusCode.NOT_OK, "");
    }

    /**
     * Uses the status description as the message; a null value fails on unboxing with
     * NullPointerException, as does a null statusCode.
     */
    public BooleanReply(final Boolean value, final StatusCode statusCode) {
        this(value, statusCode, statusCode.getDescription());
    }

    public BooleanReply(final StatusCode statusCode) {
        super(statusCode);
    }

    public BooleanReply(final StatusCode statusCode, final String verbosedMessage) {
        super(statusCode, verbosedMessage);
    }

    public BooleanReply(final Boolean value, final StatusCode statusCode, final String verbosedMessage) {
        super(statusCode, verbosedMessage);

        this.value = value;
    }

    public boolean getValue() {
        return this.value;
    }

    public void setValue(final boolean value) {
        this.value = value;
    }

}
