/*
 * Turns bytes into single-line Base64 text: NO_WRAP leaves out line breaks, and an unknown
 * charsetName throws UnsupportedEncodingException.
 */
package adn.crypto.codec.text;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/** Base64 text of bytes. */
public class ByteEncoder {
    public static String encode(byte[] data, String charsetName) throws UnsupportedEncodingException {
        return new String(Base64.encode(data, Base64.NO_WRAP), charsetName);
    }
}
