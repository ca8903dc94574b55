/*
 * Static, stateless helpers: derive a DESede key from two strings, try a cipher init with a key,
 * build a Calendar from the app's own clock, and parse an integer without throwing.
 */
package app.util;

import android.text.TextUtils;

import app.seller.report.AppContext;
import app.seller.core.util.DateFormats;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class DesHelper {

    /**
     * Returns null whether or not the cipher initializes; a failure is only printed.
     */
    public static String validateKey(String keyText, SecretKey keyValue) {
        try {
            Cipher instance = javax.crypto.Cipher.getInstance("DESede");
            instance.init(Cipher.ENCRYPT_MODE, keyValue);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Key material is a fixed prefix, the upper-cased data, "$" and the upper-cased pin, so "ab"
     * and "AB" give the same key. DESedeKeySpec needs at least 24 bytes and uses only the first
     * 24, so shorter material throws InvalidKeyException and anything past byte 24 is ignored.
     */
    public static javax.crypto.SecretKey buildDesKey(String data, String pin)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {

        String key = new StringBuilder("acme$")
                .append(data.toUpperCase())
                .append("$")
                .append(pin.toUpperCase())
                .toString();

        return javax.crypto.SecretKeyFactory.getInstance("DESede")
                .generateSecret(new javax.crypto.spec.DESedeKeySpec(key.getBytes()));
    }

    public static Calendar currentCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Time comes from AppContext.instance rather than the system clock; time zone and locale
        // are Calendar.getInstance defaults.
        calendar.setTimeInMillis(AppContext.instance.currentTimeMillis());
        return calendar;
    }

    /**
     * Null or empty input returns null without logging. Text that Integer.valueOf rejects, such as
     * "12a" or a value above Integer.MAX_VALUE, is logged with tag and context and also yields
     * null, so callers must handle null in both cases.
     */
    public static Integer parseIntSafe(String value, String tag, String context) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            DateFormats.logException(tag, context, e);
            return null;
        }
    }
}
