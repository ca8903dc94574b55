package app.log;

import android.util.Log;

/**
 * Log lines whose message is a String.format pattern.
 */
public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(tag, args.length == 0 ? message : String.format(message, args));
    }
}
