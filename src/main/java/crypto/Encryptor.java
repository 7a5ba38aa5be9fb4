/*
 * Encryption and decryption share the same layout and key handling. encrypt seals the UTF-8 bytes
 * under a fresh random IV and joins IV and ciphertext into one Base64 string. decrypt splits that
 * string back apart. Both sides build their Cipher through cipher(), so the key text is turned
 * into key bytes the same way on each side.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a stored value with AES-GCM under a key derived from the given key text; the random IV
 * leads the Base64 result.
 */
public final class Encryptor {
    /**
     * 12 bytes is the usual GCM nonce length. decrypt reads exactly this many leading bytes as the
     * IV, so both methods depend on the same value.
     */
    private static final int IV_LENGTH = 12;

    private Encryptor() {
    }

    public static String encrypt(String value, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
            // GCM appends its 16-byte tag to the ciphertext, so a 5-byte value gives 21 sealed
            // bytes and an output of 12 + 21 = 33 bytes.
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String value, String key) {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            // Everything after the IV, tag included, goes to doFinal. A wrong key or altered input
            // fails tag verification, which surfaces as IllegalStateException.
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOf(in, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        // SHA-256 maps key text of any length to 32 bytes, so the cipher runs as AES-256. The 128
        // below is the tag length in bits.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(digest, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
