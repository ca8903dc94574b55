package app.text;

import common.util.base.preconditions.Checks;

import java.io.UnsupportedEncodingException;

/**
 * This class contains static methods that can be used for common operations related to String.
 */
public final class StringCodec {

    /**
     * Converts a string into an array of bytes using the specified charset.
     * Falls back to the platform default charset if the given one is not supported.
     *
     * @param input   input
     * @param charset charset
     * @return byte[] bytes
     */
    public static byte[] toBytes(final String input, final String charset) {
        Checks.requireNotNull(input, "Input");
        if (charset == null) {
            throw new IllegalArgumentException("Charset may not be null");
        }
        if (Checks.isBlank(charset)) {
            throw new IllegalArgumentException("Charset may not be empty");
        }
        // Null or blank charset names are rejected above, so only a well-formed but unsupported
        // name reaches the fallback below.
        try {
            return input.getBytes(charset);
        } catch (final UnsupportedEncodingException ex) {
            // An unsupported charset falls back to the platform default, so callers get bytes
            // instead of an exception.
            return input.getBytes();
        }
    }
}
