/*
 * Decrypts AES-CBC data with PKCS5 padding, as PrimaryCipher does, but callers need no throws
 * clause.
 */
package adn.crypto.secondary.cipher.impl;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5 decryption. */
public class SecondaryCipher {
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException, such as bad padding from a wrong key or IV, becomes an
            // unchecked IllegalStateException that carries it as the cause.
            throw new IllegalStateException(e);
        }
    }
}
