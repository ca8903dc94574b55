/*
 * Creates one DESede Cipher when the class loads and shares it through a static field; a failed
 * lookup is rethrown unchecked and aborts class initialization.
 */
package app.util.common.support;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * The DESede cipher the app encrypts with.
 */
public final class Ciphers {

    public static final Cipher cipher = newCipher();

    private Ciphers() {
    }

    private static Cipher newCipher() {
        try {
            return Cipher.getInstance("DESede");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
