/*
 * Static shortcuts used across the app. Several names start a StringBuilder from a string,
 * optionally followed by a separator, and others join strings. Some parse the logged-in user's id
 * into a Long, and the last two read a colour or string resource for a view. The class keeps no
 * state and cannot be instantiated.
 */
package app.common;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import wit.sire.mSeller.common.model.UserInfo;

/**
 * Small shared helpers: string building, the logged-in user's id as a number, and view text and
 * colours.
 */
public final class Helpers {

    private Helpers() {
    }

    /**
     * newBuilder, builder and startBuilder all give the same result: a new builder that holds
     * start.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start, String separator) {
        return new StringBuilder(start).append(separator);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Gives the same result as newBuilder(start, separator): start followed by separator.
     */
    public static StringBuilder appendSeparator(String start, String separator) {
        return new StringBuilder(start).append(separator);
    }

    /**
     * Appends to the caller's builder, which keeps the added parts, and returns its whole text.
     * For example, a builder holding "a," with "b" and ";" gives "a,b;".
     */
    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concatParts(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatWithInt(String text, int value) {
        return text + value;
    }

    public static String joinWith(String first, String separator, String second) {
        return first + separator + second;
    }

    /**
     * Behaves the same as concatWithInt: seriesName("serie", 2) gives "serie2".
     */
    public static String seriesName(String prefix, int index) {
        return prefix + index;
    }

    /**
     * A null or non-numeric id throws NumberFormatException.
     */
    public static Long toLong(String value) {
        return Long.valueOf(value);
    }

    public static Long userIdAsLong(UserInfo user) {
        return Long.valueOf(user.getUserId());
    }

    /**
     * Gives the same result as userIdAsLong for the same user.
     */
    public static Long agentIdOf(UserInfo user) {
        return Long.valueOf(user.getUserId());
    }

    /**
     * The colour is resolved through the view's context, so a themed colour follows that context's
     * theme.
     */
    public static int getColor(View view, int colorRes) {
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    /**
     * Fragment.getString needs the fragment to be attached to a context, and throws
     * IllegalStateException otherwise.
     */
    public static void setText(Fragment fragment, int stringRes, TextView view) {
        view.setText(fragment.getString(stringRes));
    }
}
