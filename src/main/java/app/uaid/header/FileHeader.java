/*
 * Helpers for matching a fixed eight-byte signature and reading little-endian shorts from a binary
 * stream.
 */
package app.uaid.header;

import java.io.DataInput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileHeader
{
    public static final byte[] MAGIC = {108, 116, 108, 111, 118, 101, 122, 104};

    public static short readShort(DataInput dataInput) throws IOException {
        final byte[] array = new byte[2];
        // readFully waits for both bytes and throws EOFException if the stream ends first.
        dataInput.readFully(array);
        // Little-endian order turns bytes {0x34, 0x12} into 0x1234, where DataInput.readShort
        // would give 0x3412.
        return ByteBuffer.wrap(array).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    public static boolean matchesMagic(byte[] array) {
        // A length mismatch returns false before any byte is compared, so the loop cannot index
        // past either array.
        if (array.length != MAGIC.length) {
            return false;
        }
        for (int i = 0; i < MAGIC.length; ++i) {
            if (array[i] != MAGIC[i]) {
                return false;
            }
        }
        return true;
    }
}
