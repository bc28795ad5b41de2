/*
 * Implementers feed their identifying bytes into the given digest; an unsupported charset in a
 * string-to-bytes conversion is the only checked failure allowed.
 */
package app.image.loader.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** Something that adds its identity to a cache-key digest. */
public interface DigestUpdater {
    void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
