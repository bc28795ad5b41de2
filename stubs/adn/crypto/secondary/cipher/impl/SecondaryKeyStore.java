// STAND-IN for the SDK's hidden secondary key (not in the tree, and not decoded): a random AES-128 key
// made once per process, so only data encrypted with getKey() decrypts.
package adn.crypto.secondary.cipher.impl;

import java.security.SecureRandom;

public class SecondaryKeyStore {
    private static byte[] key;

    public static synchronized byte[] getKey() {
        if (key == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
        }
        return key;
    }
}
