// STAND-IN for the SDK's hidden primary key (not in the tree, and not decoded): a random AES-128 key
// made once per process, so only data encrypted with getKey() decrypts.
package adn.crypto.primary.cipher.impl;

import java.security.SecureRandom;

public class PrimaryKeyStore {
    private static byte[] key;

    public static synchronized byte[] getKey() {
        if (key == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
        }
        return key;
    }
}
