// Stands in for Google Play services (com.google.android.gms): Preconditions and the string helpers the app calls
// (obfuscated e.c.a.b.b.m.m), which no registry here serves. The helpers join two values, normalise one, and digest
// one into hex that fits a long, as UserInfo's user hash and the SMS composer's parameter key use them.
package e.c.a.b.b.m;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class m {
    /**
     * @throws IllegalStateException with {@code message} when not called on the main thread
     */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * @throws NullPointerException with {@code message} when {@code reference} is null
     */
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Joins two values (null as empty). */
    public static String q(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /** Joins two values with a separator (null as empty). */
    public static String l(String first, String second) {
        return (first == null ? "" : first) + ":" + (second == null ? "" : second);
    }

    /** Normalises a value: trimmed, upper case. */
    public static String o(String value) {
        return value.trim().toUpperCase();
    }

    /** Digest of a value as 15 hex digits, so that it parses as a positive long. */
    public static String n(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 15);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
