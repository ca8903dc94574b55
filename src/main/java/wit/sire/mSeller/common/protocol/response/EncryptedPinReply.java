/*
 * A reply that holds a PIN as hex-encoded Triple DES ciphertext and decrypts it on demand with a
 * key read from application settings. Any exception during decryption is logged and turns into a
 * null result instead of propagating.
 */
package wit.sire.mSeller.common.protocol.response;

import app.util.AppSettings;
import app.seller.core.util.DateFormats;

import org.apache.commons.codec.binary.Hex;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import wit.sire.mSeller.common.model.StatusCode;

public final class EncryptedPinReply extends Reply {

    private String encryptedPin;

    public EncryptedPinReply() {
        super(StatusCode.NOT_OK, "");
    }

    public EncryptedPinReply(final StatusCode statusCode, final String verbosedMessage) {
        super(statusCode, verbosedMessage);
    }

    public String getDecryptedPin() {

        String decryptedPin = null;

        try {

            // Key bytes come from the settings value in the platform default charset;
            // DESedeKeySpec needs at least 24 bytes, and a shorter key ends in the catch block.
            final byte[] keyBytes = AppSettings.SettingsLookup.get("rest.encryption.key").getBytes();

            final DESedeKeySpec key = new DESedeKeySpec(keyBytes);

            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");

            final SecretKey cipherKey = keyFactory.generateSecret(key);

            // No mode or padding is named, so the provider's defaults apply and must match the
            // side that encrypted the PIN.
            final Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, cipherKey);

            // A null or non-hex encryptedPin throws here and also yields null.
            final byte[] digested = Hex.decodeHex(this.encryptedPin.toCharArray());
            decryptedPin = new String(cipher.doFinal(digested));

        } catch (final Exception error) {
            DateFormats.log(EncryptedPinReply.class.getSimpleName(), "Error when decrypting pin", error);
        }

        return decryptedPin;
    }

    public String getEncryptedPin() {
        return this.encryptedPin;
    }

    public void setEncryptedPin(final String encryptedPin) {
        this.encryptedPin = encryptedPin;
    }

}
