/*
 * Builds a matching pair of DES encrypt and decrypt ciphers from one key taken from a string's
 * bytes, and exposes both as fields.
 */
package ads.mediation.callbacks;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    public Cipher encryptCipher = null;
    public Cipher decryptCipher = null;

    public DesCipher(String str) throws Exception {
        // 取字符串的前8个字节作为DES密钥
        byte[] bt = str.getBytes();
        // A string shorter than 8 bytes leaves the remaining key bytes zero, and bytes past the
        // eighth are ignored.
        byte[] bt8 = new byte[8];
        for (int i = 0; i < bt.length; i++) {
            if (i < 8) {
                bt8[i] = bt[i];
            } else {
                break;
            }
        }

        SecretKeySpec key = new SecretKeySpec(bt8, "DES");

        encryptCipher = Cipher.getInstance("DES");
        // 用密钥初始化Cipher对象
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);

        decryptCipher = Cipher.getInstance("DES");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }
}
