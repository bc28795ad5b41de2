/*
 * Decrypts AES-CBC data with PKCS5 padding. Every provider failure, such as a wrong key length, an
 * IV that is not 16 bytes or bad padding, propagates as a checked Exception.
 */
package adn.crypto.primary.cipher.impl;


import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5 decryption. */
public class PrimaryCipher {
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
