package common.util.base.preconditions;

/**
 * Argument checks that throw IllegalArgumentException.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Throws "[name] may not be null" when value is null.
     */
    public static void requireNotNull(final Object value, final String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(final CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
