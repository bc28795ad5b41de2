/*
 * Checks ApkChannelReader.getChannel against minimal APK files that hold a channel either in a
 * block placed before the central directory or at the end of the zip comment. It expects "" when
 * neither holds one. apk() writes the file, points the application's sourceDir at it and reads it
 * back. reset() clears the reader's static loaded flag and channels so each test reads afresh.
 */
package app.apk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.uaid.header.FileHeader;

@RunWith(RobolectricTestRunner.class)
public class ApkChannelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        ApkChannelReader.loaded = false;
        ApkChannelReader.channels = new String[3];
    }

    /**
     * Zip records are little-endian, so every buffer here uses that order.
     */
    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** An empty zip whose central directory follows `before`, ending with `comment`. */
    private String apk(byte[] before, byte[] comment) throws Exception {
        // A 22-byte end record plus the comment. Central-directory size is 0 and its offset is
        // before.length, so whatever sits in before ends right where the empty central directory
        // starts, and the comment-length field bounds the comment.
        ByteBuffer eocd = le(22 + comment.length).putInt(0x06054b50).putInt(0).putInt(0).putInt(0)
                .putInt(before.length).putShort((short) comment.length).put(comment);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(before);
        out.write(eocd.array());
        File file = File.createTempFile("channel", ".apk");
        Files.write(file.toPath(), out.toByteArray());
        // getChannel reads the APK at sourceDir, so this redirects it to the temp file.
        context.getApplicationInfo().sourceDir = file.getPath();
        return ApkChannelReader.getChannel(context);
    }

    @Test
    public void channelFromSigningBlock() throws Exception {
        byte[] value = "huawei".getBytes(StandardCharsets.UTF_8);
        // The block size counts the 8-byte entry length, the 4-byte ID, the value and the 24-byte
        // trailer of size and two longs. For "huawei" that is 8+4+6+24 = 42, and the whole block
        // is 8 bytes more for its leading size.
        int size = 8 + 4 + value.length + 24;
        ByteBuffer block = le(8 + size).putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(size).putLong(2334950737559900225L).putLong(3617552046287187010L);
        assertEquals("huawei", apk(block.array(), new byte[0]));
    }

    @Test
    public void channelFromZipComment() throws Exception {
        byte[] value = "xiaomi".getBytes(StandardCharsets.UTF_8);
        // Value, then its length as a little-endian short, then FileHeader.MAGIC, so the channel
        // is found by reading backward from the very end of the file.
        ByteBuffer comment = le(value.length + 2 + FileHeader.MAGIC.length).put(value)
                .putShort((short) value.length).put(FileHeader.MAGIC);
        assertEquals("xiaomi", apk(new byte[0], comment.array()));
    }

    @Test
    public void noChannelInEither() throws Exception {
        // With neither source the result is an empty string, not null.
        assertEquals("", apk(new byte[0], new byte[0]));
    }
}
