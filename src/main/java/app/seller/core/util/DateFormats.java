/*
 * Gathers the app's date formats and a family of static log helpers. Three SimpleDateFormat
 * objects are created once, with the default locale, when the class loads. Each is also reachable
 * under several alias names that point to the same instance, so a change made through one alias
 * shows through all the others. Every log helper turns its tag argument into a string through
 * tag() and then calls the matching android.util.Log level. Most helper names are alternatives for
 * the same call.
 */
package app.seller.core.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's shared date formats and its log calls. A tag is a String or the object whose simple
 * class name tags the line. SimpleDateFormat is not thread safe: these are shared instances.
 */
public final class DateFormats {

    /** Dates shown and sent as a day: 31/12/2024. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * These are aliases, not copies: setting a time zone or pattern through one of them changes
     * dateFormat too.
     */
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    public static final SimpleDateFormat date = dateFormat;

    /** Date and time: 31/12/2024 23:59:59. */
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat defaultFormat = DEFAULT_FORMAT;
    public static final SimpleDateFormat format = DEFAULT_FORMAT;
    public static final SimpleDateFormat F3 = DEFAULT_FORMAT;

    /** Timestamps in log lines: 2024-12-31 23:59:59.999. */
    public static final SimpleDateFormat LOG_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    public static final SimpleDateFormat logFormat = LOG_FORMAT;

    private DateFormats() {
    }

    /**
     * A String is used as given, and any other object is tagged by its class's simple name; for
     * example, an instance of a class named Foo logs as Foo. A null tag throws
     * NullPointerException.
     */
    private static String tag(Object source) {
        return source instanceof String ? (String) source : source.getClass().getSimpleName();
    }

    public static void logError(Object tag, String message) {
        Log.e(tag(tag), message);
    }

    public static void logError(Object tag, String message, Throwable error, Object... args) {
        // Formatting runs only when args are present, so without args a message holding a literal
        // % is logged unchanged. With args, logError(this, "id %d", e, 7) logs "id 7".
        String text = args != null && args.length > 0 ? String.format(message, args) : message;
        Log.e(tag(tag), text, error);
    }

    public static void error(Object tag, String message) {
        Log.e(tag(tag), message);
    }

    /**
     * logTaggedError and logException both log the throwable at error level with the message as
     * given, without formatting.
     */
    public static void logTaggedError(Object tag, String message, Throwable error) {
        Log.e(tag(tag), message, error);
    }

    public static void logException(Object tag, String message, Throwable error) {
        Log.e(tag(tag), message, error);
    }

    public static void logWarning(Object tag, String message) {
        Log.w(tag(tag), message);
    }

    public static void logWarning(Object tag, String message, Throwable error) {
        Log.w(tag(tag), message, error);
    }

    /**
     * Same as logWarning without a throwable.
     */
    public static void logWarn(Object tag, String message) {
        Log.w(tag(tag), message);
    }

    public static void logInfo(Object tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void logDebug(Object tag, String message) {
        Log.d(tag(tag), message);
    }

    public static void log(Object tag, String message) {
        Log.d(tag(tag), message);
    }

    public static void log(Object tag, String message, Throwable error) {
        Log.d(tag(tag), message, error);
    }

    /**
     * Does no formatting: the message is logged at debug level exactly as log does it.
     */
    public static void logFormatted(Object tag, String message) {
        Log.d(tag(tag), message);
    }

    /**
     * d and debug behave the same as log(tag, message, error).
     */
    public static void d(Object tag, String message, Throwable error) {
        Log.d(tag(tag), message, error);
    }

    public static void debug(Object tag, String message, Throwable error) {
        Log.d(tag(tag), message, error);
    }
}
