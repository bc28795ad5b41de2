/*
 * Collects unrelated static helpers for an Android app: locating and splitting the APK Signing
 * Block from the ZIP layout, hashing and Base64, OAuth result intents, calendar attributes with
 * lunar and solar-term day data, navigation-bar mode detection, crash-log text and headers, ad and
 * analytics SDK start-up, process-name lookup, bitmap rotation and an HTTPS POST helper. Most
 * methods stand alone, but a few chain together: readSigningBlock returns a whole block whose
 * buffer parseSigningBlockPairs splits into id/value entries, and stackTraceToString sends
 * stack-overflow traces through printStackTraceTo and printCauseChain. Shared mutable state is
 * limited to sDeviceJson, sProcessName, initSuccess and the static SolarTermCache lists, each
 * filled lazily and reused by later calls. The crash helpers read SdkHolder's config, reporter,
 * context and device id provider, so those must be set before buildLaunchLog, putCustomInfo or
 * addUniqueKey run.
 */
package app.location.fusion;

import app.ads.core.init.AdStartCallback;
import app.ads.core.init.PrivacyController;
import app.calendar.entity.CalendarDay;
import app.calendar.entity.LunarDate;
import app.calendar.enumeration.CalendarMode;
import app.calendar.utils.CalendarAttrs;
import app.calendar.utils.LunarConverter;
import app.calendar.utils.LunarUtil;
import app.calendar.utils.NestedScrollException;
import app.calendar.utils.SolarTermCache;
import app.image.loader.load.engine.pool.BitmapPool;
import net.oauth.request.OauthLogger;
import app.navbar.core.NavigationConfig;
import app.navbar.core.NavigationStyle;
import app.navbar.core.StatusBarInfo;
import app.net.ResultListener;
import app.uaid.util.HeaderException;
import app.uaid.util.Pair;
import app.core.events.CrashType;
import app.sdk.crash.core.NetworkUtils.NetworkState.NetworkType;
import app.core.events.SdkHolder;
import app.sdk.crash.core.custom.CrashReporter;
import app.sdk.crash.core.print.StackPrinter;
import app.crash.model.JsonPayload;
import app.crash.model.LogRecordBuilder;
import app.sdk.live.event.EventInfo;
import app.sdk.logging.Logger;
import app.text.builder.helper.SolarTermDates;
import lib.datetime.core.CalendarRule;
import lib.datetime.core.DateValue;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.NestedScrollingChild;

import com.bytedance.sdk.component.utils.vd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.plugin.dv_2;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.gyf.immersionbar.OSUtils;
import com.huawei.hms.ads.installreferrer.commons.LogUtil;
import com.necer.R;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. The mutable statics below act as process-wide caches, written by the
 * methods that first need them and read by every later caller.
 */
public class AppUtils {


    /**
     * Device header for launch logs. buildLaunchLog builds it once from Build fields, SdkHolder
     * and the first map it is given, and every later call reuses it unchanged. It is volatile so
     * that a header assigned on one thread is visible on others.
     */
    public static volatile JSONObject sDeviceJson;

    /**
     * Cached result of getProcessName. A null or empty value makes the next call search again.
     */
    public static String sProcessName;

    /**
     * Builds an Intent whose only extra, "extra_oauth_result_json", is a JSON string holding the
     * code and, when errorInfo is non-empty, a "msg" field. For example, (1, null) yields
     * {"code":1}. A JSONException while filling the object is logged, and whatever was filled is
     * still attached.
     */
    public static Intent createOAuthResult(int resultCode, String errorInfo) {
        Intent result = new Intent();
        JSONObject resultJsonObj = new JSONObject();
        try {
            resultJsonObj.put("code", resultCode);
            if (!TextUtils.isEmpty(errorInfo)) {
                resultJsonObj.put("msg", errorInfo);
            }
        } catch (JSONException e) {
            OauthLogger.logException(e);
        }
        result.putExtra("extra_oauth_result_json", resultJsonObj.toString());
        return result;
    }

    @SneakyThrows
    public static Pair<ByteBuffer, Long> readSigningBlock(FileChannel fc) throws HeaderException {

        long fileSize = fc.size();
        // An EOCD record with an empty comment is 22 bytes, so a smaller file cannot contain one.
        if (fileSize < 22) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        }

        // Scan backwards for the EOCD record whose comment length matches its distance from the end.
        final long bottomPos = fileSize - 22;
        // The ZIP comment length field is 16 bits, so the record can start at most 65535 bytes
        // before its normal spot; a shorter file limits the search to its start. Example: for a
        // 1000-byte file, bottomPos is 978 and distance runs from 0 up to 978.
        long maxReadSize = Math.min(bottomPos, 65535L);
        int distance = 0;
        while (true) {
            if (distance > maxReadSize) {
                throw new IOException("ZIP End of Central Directory (EOCD) record not found");
            }
            // Each pass tests a position one byte earlier. distance is the number of bytes that
            // would follow a 22-byte record at this spot, which is its comment length if it is the
            // real record.
            long readPos = bottomPos - distance;
            int byteIndex = 4;
            ByteBuffer sig = ByteBuffer.allocate(4);
            fc.position(readPos);
            fc.read(sig);
            sig.order(ByteOrder.LITTLE_ENDIAN);
            // ZIP stores its fields little-endian, so the order is set before the signature is
            // read as an int.
            if (sig.getInt(0) == 0x06054b50) {
                ByteBuffer comment = ByteBuffer.allocate(2);
                // The comment length sits at offset 20 of the record. A candidate counts only if
                // that length equals distance, meaning the record plus its comment ends exactly at
                // the end of the file, so signature bytes that happen to lie inside a comment are
                // rejected.
                fc.position(readPos + 20);
                fc.read(comment);
                comment.order(ByteOrder.LITTLE_ENDIAN);
                short commentSize = comment.getShort(0);
                if (commentSize == distance) {
                    // Offset of the ZIP Central Directory, stored in the EOCD record.
                    ByteBuffer cdOffsetBuf = ByteBuffer.allocate(4);
                    cdOffsetBuf.order(ByteOrder.LITTLE_ENDIAN);
                    // The Central Directory offset occupies the four bytes ending 6 bytes before
                    // the comment, at record start plus 16. Example: a 1000-byte file with no
                    // comment has its record at 978 and reads the offset from bytes 994 to 997.
                    fc.position(fc.size() - commentSize - 6L);
                    fc.read(cdOffsetBuf);
                    // getInt is signed, so offsets of 2^31 or more come out negative and take the
                    // branch below.
                    long cdStartPos = cdOffsetBuf.getInt(0);
                    if (cdStartPos < 0) {
                        // Read the value as an unsigned 32-bit number.
                        fc.read(cdOffsetBuf);
                        // Copies the four little-endian bytes in reverse into the low half of a
                        // big-endian long whose high bytes are zero, which gives the unsigned
                        // value. For example, bytes 00 00 00 80 become 0x80000000, which is
                        // 2147483648.
                        byte[] longBytes = new byte[8];
                        for (; byteIndex < 8; byteIndex++) {
                            longBytes[byteIndex] = cdOffsetBuf.get(8 - byteIndex - 1);
                        }
                        cdStartPos = ByteBuffer.wrap(longBytes).getLong();
                    }
                    // The 24-byte footer plus the block's leading 8-byte size field need at least
                    // 32 bytes before the Central Directory.
                    if (cdStartPos < 32) {
                        throw new HeaderException("APK too small for APK Signing Block. ZIP Central Directory offset: " + cdStartPos);
                    }

                    // Find APK Signing Block. The block immediately precedes the Zip Central Directory.
                    fc.position(cdStartPos - 24);
                    // The footer holds the block size in its first 8 bytes, followed by two fixed
                    // 8-byte values. Both must equal the constants tested below, or the region is
                    // reported as having no block.
                    ByteBuffer sigBlock = ByteBuffer.allocate(24);
                    fc.read(sigBlock);
                    sigBlock.order(ByteOrder.LITTLE_ENDIAN);
                    if (sigBlock.getLong(8) != 2334950737559900225L || sigBlock.getLong(16) != 3617552046287187010L) {
                        throw new HeaderException("No APK Signing Block before ZIP Central Directory");
                    }
                    long apkSigBlockSizeInFooter = sigBlock.getLong(0);
                    // The size stored in the footer excludes the leading 8-byte size field but
                    // includes the footer, so it cannot be below 24. The upper bound keeps size +
                    // 8 at or below Integer.MAX_VALUE, so the int cast and the allocation below
                    // cannot overflow.
                    if (apkSigBlockSizeInFooter < sigBlock.capacity() ||
                            apkSigBlockSizeInFooter > 2147483639L) {
                        throw new HeaderException("APK Signing Block size out of range: " + apkSigBlockSizeInFooter);
                    }
                    // Example: a footer size of 4096 gives a 4104-byte block that starts 4104
                    // bytes before the Central Directory.
                    int totalSize = (int) (8L + apkSigBlockSizeInFooter);
                    long apkSigBlockOffset = cdStartPos - totalSize;
                    if (apkSigBlockOffset < 0) {
                        throw new HeaderException("APK Signing Block offset out of range: " + apkSigBlockOffset);
                    }
                    fc.position(apkSigBlockOffset);
                    // The buffer spans the block from its leading size field through the footer,
                    // which is the layout parseSigningBlockPairs expects.
                    ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize);
                    fc.read(apkSigBlock);
                    apkSigBlock.order(ByteOrder.LITTLE_ENDIAN);
                    // The same size is stored at both ends of the block; a mismatch means the
                    // bytes do not form one consistent block.
                    long apkSigBlockSizeInHeader = apkSigBlock.getLong(0);
                    if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                        throw new HeaderException("APK Signing Block sizes in header and footer do not match: " + apkSigBlockSizeInHeader + " vs " + apkSigBlockSizeInFooter);
                    }

                    // After the read, the buffer's position is at its end. parseSigningBlockPairs
                    // works from capacity and explicit positions, so this does not affect it.
                    return new Pair<>(apkSigBlock, apkSigBlockOffset);
                }
            }
            // No valid record at this position, so the loop tries one byte earlier.
            distance++;
        }
    }

    /**
     * 获取签名的 MD5
     */
    public static String getPackageSignatureMd5(Context context, String pkgName) {
        // Returns "" when pkgName is empty, when the package has no signatures, or when the lookup
        // throws (the exception is logged). Only the first signature is hashed, and md5Hex is
        // called with false, so the hex digits are lowercase.
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        pkgName, PackageManager.GET_SIGNATURES);

                if (packageInfo.signatures.length > 0) {
                    return md5Hex(packageInfo.signatures[0].toByteArray(), false);
                }

            }  catch (Throwable e) {
                OauthLogger.logException(e);
            }
        }

        return "";
    }

    /**
     * Joins the pairs as key=value separated by "&", without URL-encoding either side. Pairs with
     * an empty key or value are skipped, so {"a":"1","b":""} gives "a=1". The order follows
     * HashMap iteration, not insertion.
     */
    public static String buildQueryString(HashMap<String, String> params) {
        StringBuilder query = new StringBuilder();
        String value;
        for (String key : params.keySet()) {
            value = params.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {

                if (query.length() != 0) {
                    query.append("&");
                }

                query.append(key).append("=").append(value);
            }
        }
        return query.toString();
    }

    /**
     * Base64 encoding written by hand: each loop pass emits one 6-bit group, while numBitsLastBits
     * and next2bits track how groups straddle byte boundaries. Example: "Man" (0x4D 0x61 0x6E)
     * produces T from 0x4D >> 2, W from the low 2 bits of 0x4D joined with the high 4 bits of
     * 0x61, F from the low 4 bits of 0x61 with the high 2 bits of 0x6E, and u from 0x6E & 0x3F,
     * giving "TWFu".
     */
    public static String base64Encode(byte[] binaryData) {
        byte[] encodingTable = {
                (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G',
                (byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N',
                (byte)'O', (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U',
                (byte)'V', (byte)'W', (byte)'X', (byte)'Y', (byte)'Z', (byte)'a', (byte)'b',
                (byte)'c', (byte)'d', (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i',
                (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p',
                (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v', (byte)'w',
                (byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', (byte)'3',
                (byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9', (byte)'+',
                (byte)'/'
        };

        StringBuilder builder = new StringBuilder();
        int bit_len = binaryData.length * 8;
        int numBitsLastBits = 0;
        int next2bits = 6;
        int counter = 0;
        int bitPointer = 0;
        byte value = 0;
        int mod;

        // The do-while reads binaryData[0] before checking the length, so an empty array throws
        // ArrayIndexOutOfBoundsException rather than returning "".
        do {
            if (numBitsLastBits > 0 && next2bits > 0) {
                // combine the remaining bits of this byte with the high bits of the next one
                int first_part = (binaryData[counter] & 0xFF) << next2bits;
                counter++;
                int second_part = binaryData[counter] & 0xFF;
                // Taking next2bits from the new byte leaves 8 - next2bits of its bits for the next
                // group, which will then need 6 minus that many bits from the byte after.
                numBitsLastBits = 8 - next2bits;
                value = (byte) ((byte) (first_part | second_part >> numBitsLastBits) & 0x3F);
                next2bits = 6 - numBitsLastBits;
            } else if (numBitsLastBits == 0) {
                // At a byte boundary the group is the byte's top 6 bits. That leaves 2 bits over,
                // so the next group needs 4 bits from the following byte.
                value = (byte) ((binaryData[counter] & 0xFF) >> (8 - next2bits));
                numBitsLastBits = 2;
                next2bits = 4;
            } else if (next2bits == 0) {
                // When the group is exactly the low 6 bits of the current byte, the next group
                // starts cleanly at a byte boundary.
                value = (byte) (binaryData[counter] & 0x3F);
                numBitsLastBits = 0;
                next2bits = 6;
            }
            builder.append((char) encodingTable[value]);
            bitPointer = bitPointer + 6;
            // counter is recomputed from the absolute bit position, overriding the increment made
            // in the straddling branch. mod counts the input bits not yet encoded.
            counter = bitPointer / 8;
            mod = bit_len - bitPointer;
        } while (mod >= 6);
        // Two or four bits may be left over; they are shifted up and filled with zero bits.
        // Example: the single byte 0x4D leaves 2 bits, and (0x4D << 4) & 0x3F = 16, which is Q,
        // giving "TQ".
        if (mod > 0) {
            byte last6bits = (byte) (binaryData[binaryData.length - 1] << (6 - mod) & 0x3F);
            builder.append((char) encodingTable[last6bits]);
        }

        // bit_len % 3 equals the number of "=" characters needed: 1 byte gives 8 % 3 = 2, 2 bytes
        // give 16 % 3 = 1, and 3 bytes give 0. So "TQ" becomes "TQ==", as in standard Base64.
        int mod4 = bit_len % 3;
        for (int i = 0; i < mod4; i ++) {
            //add padding "="
            builder.append("=");
        }
        return builder.toString();
    }

    /**
     * 将二进制转换成SHA1加密字符
     */
    public static String sha1Hex(byte[] binaryData, boolean isLower) {
        // Returns "" when the digest cannot be computed. Otherwise it returns 40 hex digits,
        // lowercase when isLower is true and uppercase otherwise. %02x keeps the leading zero for
        // bytes below 0x10 and formats negative bytes from their low 8 bits.
        String sha1 = "";
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] result = sha.digest(binaryData);

            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                sb.append(String.format("%02x", b));
            }
            if (isLower)
                sha1 = sb.toString();
            else
                sha1 = sb.toString().toUpperCase();
        } catch (Exception e) {
            OauthLogger.logException(e);
        }
        return sha1;
    }

    /**
     * Splits a block returned by readSigningBlock into id/value entries. The region between the
     * leading 8-byte size and the 24-byte footer is a sequence of entries, each made of an 8-byte
     * length, a 4-byte id and length - 4 bytes of value. The input's position and limit are
     * restored afterwards. Malformed entries raise HeaderException or BufferUnderflowException,
     * and a big-endian buffer is refused up front.
     */
    @SneakyThrows
    public static Map<Integer, ByteBuffer> parseSigningBlockPairs(ByteBuffer apkSigningBlock) throws HeaderException {
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }

        // Obtain a buffer that points to the pairs without affecting the
        // state (position, limit, capacity) of the apkSigningBlock.

        final int FOOTER_SIZE = 24;
        // Example: a 4104-byte block gives an entry region from byte 8 up to 4080, which is 4072
        // bytes.
        int end = apkSigningBlock.capacity() - FOOTER_SIZE;
        int start = 8;
        if (end < start) {
            throw new IllegalArgumentException("end < start: " + end + " < " + start);
        }
        int capacity = apkSigningBlock.capacity();
        if (end > apkSigningBlock.capacity()) {
            throw new IllegalArgumentException("end > capacity: " + end + " > " + capacity);
        }
        int originalLimit = apkSigningBlock.limit();
        int originalPosition = apkSigningBlock.position();
        ByteBuffer pairs;
        try {
            // Moving the position to 0 first keeps every intermediate position within the limit,
            // so position(start) here and position(originalPosition) in the finally block are
            // valid whatever state the buffer started in.
            apkSigningBlock.position(0);
            apkSigningBlock.limit(end);
            apkSigningBlock.position(start);
            // slice shares content with the input and is indexed from byte 8, so entry positions
            // count from the first entry. A slice does not keep the byte order, so it is set again
            // explicitly.
            pairs = apkSigningBlock.slice();
            pairs.order(apkSigningBlock.order());
        } finally {
            // Reset position and limit to be in sync with originalPosition and originalLimit
            apkSigningBlock.position(0);
            apkSigningBlock.limit(originalLimit);
            apkSigningBlock.position(originalPosition);
        }

        // Parse the pairs
        Map<Integer, ByteBuffer> result = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new HeaderException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            // Each length counts the 4-byte id plus the value, not the 8-byte length field itself,
            // so it must be at least 4 and fit in an int.
            long pairSizeLong = pairs.getLong();
            if (pairSizeLong < 4 || pairSizeLong > Integer.MAX_VALUE) {
                throw new HeaderException("APK Signing Block entry #" + entryCount + " size out of range: " + pairSizeLong);
            }
            // Cast to int is safe, as range is checked above.
            int pairSize = (int) pairSizeLong;
            // Computed before the id is read, so the next entry starts pairSize bytes after the
            // end of this length field. Example: a length of 12 gives a 4-byte id and an 8-byte
            // value, and the next entry begins 20 bytes after this one's start.
            int nextEntryPos = pairs.position() + pairSize;
            if (pairSize > pairs.remaining()) {
                throw new HeaderException("APK Signing Block entry #" + entryCount + " size out of range: " + pairSize + ", available: " + pairs.remaining());
            }
            int id = pairs.getInt();

            int valueSize = pairSize - 4;
            if (valueSize < 0) {
                throw new IllegalArgumentException("size: " + valueSize);
            }
            int valueLimit = pairs.limit();
            int valuePosition = pairs.position();
            int valueEnd = valuePosition + valueSize;
            if (valueEnd < valuePosition || valueEnd > valueLimit) {
                throw new BufferUnderflowException();
            }
            // The limit is narrowed so that slice covers only this value. The finally block
            // restores it so the loop keeps walking the full region.
            pairs.limit(valueEnd);
            ByteBuffer value;
            try {
                value = pairs.slice();
                value.order(pairs.order());
                pairs.position(valueEnd);
            } finally {
                pairs.limit(valueLimit);
            }
            // value shares content with the signing-block buffer, so a write through either is
            // seen by the other.
            result.put(id, value);
            pairs.position(nextEntryPos);
        }

        return result;
    }

    /**
     * Copies every key of source into target, overwriting keys target already has, and returns the
     * same target object. A null source leaves target unchanged. Example: target {"a":1,"b":2}
     * with source {"b":3} becomes {"a":1,"b":3}.
     */
    public static JSONObject mergeJson(JSONObject target, @Nullable JSONObject source) {
        try {
            if (source != null) {
                Iterator keys = source.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    target.put(key, source.opt(key));
                }
            }

        } catch (JSONException e) {
            Logger.warn("U SHALL NOT PASS!", e);
        }

        return target;
    }

    /**
     * Returns true when truthValue is null, after logging "[Assert failed] " plus the message. A
     * non-null value returns false without logging, so callers treat true as the failure case.
     */
    public static boolean assertLog(Object truthValue, String message) {
        if (truthValue != null) {
            return false;
        }
        String msg = "[Assert failed] " + message;
        Logger.assertFailed(msg, null);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Null is reported as IllegalArgumentException, not NullPointerException, with the caller's
     * message.
     */
    public static void checkNotNull(@Nullable Object truthValue, String errorMessage) {
        if (truthValue == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Returns true whenever there is an active network, without checking that it is connected. A
     * null context, no active network, or any exception (which is logged) gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return true;
            }
        } catch (Throwable throwable) {
            OauthLogger.logException(throwable);
        }

        return false;
    }

    /**
     * 将byte数组转换成MD5字符.
     */
    public static String md5Hex(byte[] binaryData, boolean upperCase) {
        // Returns 32 hex digits, two per digest byte, adding a leading 0 for values below 0x10;
        // upperCase selects A-F over a-f. A missing MD5 provider is rethrown as RuntimeException
        // rather than producing an empty string.
        byte[] bytes;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(binaryData);
            bytes = instance.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        StringBuilder sb = new StringBuilder();

        try {
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xFF);
                if (upperCase) hex = hex.toUpperCase();
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex).append("");
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    /**
     * Returns the installed versionName. It returns "0" if the lookup throws, and null when the
     * package declares no versionName.
     */
    public static String getVersionName(Context context) {
        String versionName = "0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Throwable e) {
            OauthLogger.logException(e);
        }

        return versionName;
    }

    /**
     * Passes the throwable to vd.dv under the tag "npth" only when SdkHolder.config.enableDebug is
     * set; otherwise it is dropped.
     */
    public static void reportNpthError(Throwable throwable) {
        if (SdkHolder.config.enableDebug) {
            vd.dv("npth", "NPTH Catch Error", throwable);
        }
    }

    /**
     * Requires min < zoom < max and throws IllegalArgumentException naming the first bound that is
     * broken. Equal values also fail, so (1, 1, 3) throws the minimum-zoom message.
     */
    public static void checkZoomRange(float min, float zoom, float max) {
        if (min >= zoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (zoom >= max) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Decodes with Base64.DEFAULT, which tolerates line breaks, and builds the result using the
     * platform default charset. Malformed input makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String base64Decode(String input) {
        byte[] decodes = Base64.decode(input, Base64.DEFAULT);
        // 解码返回string
        return new String(decodes);
    }

    /**
     * Applies the same checks and messages as checkZoomRange.
     */
    public static void checkZoomRangeStrict(float min, float zoom, float max) {
        if (min >= zoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (zoom >= max) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Writes the event's fields into params, so the caller's map keeps them afterwards, then
     * copies every entry of params (including any the caller added) into a new JSONObject. roomId
     * and duration become strings, actionType uses its enum name in lower case, and
     * is_other_channel is always "union_ad". A failure during the copy stops it and returns what
     * was filled so far.
     */
    public static JSONObject buildEventParams(EventInfo eventInfo, Map<String, String> params) {
        params.put("room_id", (eventInfo.roomId + ""));
        params.put("anchor_id", eventInfo.anchorId);
        params.put("enter_from_merge", eventInfo.enterFromMerge.getValue());
        params.put("enter_method", eventInfo.enterMethod.getValue());
        params.put("action_type", eventInfo.actionType.name().toLowerCase());
        params.put("request_id", eventInfo.requestId);
        params.put("duration", eventInfo.duration + "");
        params.put("is_other_channel", "union_ad");

        JSONObject paramJsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramJsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            vd.lx(e);
        }
        return paramJsonObject;
    }


    /**
     * Reads every NCalendar attribute from attrs, falling back to the library's resource defaults,
     * or to a literal number for pointLocation, holidayWorkdayLocation and firstDayOfWeek.
     * Drawable and string attributes, such as the holiday and workday drawables, holidayText and
     * calendarBackground, have no fallback and stay null when unset. ta is recycled at the end, so
     * every read must come before that.
     */
    public static CalendarAttrs getCalendarAttrs(Context context, AttributeSet attrs) {
        CalendarAttrs calendarAttrs = new CalendarAttrs();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);

        //日期背景
        calendarAttrs.todayCheckedBackground = ta.getResourceId(R.styleable.NCalendar_todayCheckedBackground, R.drawable.n_bg_checked_today);
        calendarAttrs.defaultCheckedBackground = ta.getResourceId(R.styleable.NCalendar_defaultCheckedBackground, R.drawable.n_bg_checked_default);
        //日期文字颜色
        calendarAttrs.todayCheckedSolarTextColor = ta.getColor(R.styleable.NCalendar_todayCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_white));
        calendarAttrs.todayUnCheckedSolarTextColor = ta.getColor(R.styleable.NCalendar_todayUnCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_todaySolarUnCheckedTextColor));
        calendarAttrs.defaultCheckedSolarTextColor = ta.getColor(R.styleable.NCalendar_defaultCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor));
        calendarAttrs.defaultUnCheckedSolarTextColor = ta.getColor(R.styleable.NCalendar_defaultUnCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor));

        calendarAttrs.solarTextSize = ta.getDimension(R.styleable.NCalendar_solarTextSize, context.getResources().getDimension(R.dimen.N_solarTextSize));
        calendarAttrs.solarTextBold = ta.getBoolean(R.styleable.NCalendar_solarTextBold, context.getResources().getBoolean(R.bool.N_textBold));

        //显示农历
        calendarAttrs.showLunar = ta.getBoolean(R.styleable.NCalendar_showLunar, context.getResources().getBoolean(R.bool.N_showLunar));
        calendarAttrs.todayCheckedLunarTextColor = ta.getColor(R.styleable.NCalendar_todayCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_white));
        calendarAttrs.todayUnCheckedLunarTextColor = ta.getColor(R.styleable.NCalendar_todayUnCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_todayCheckedColor));
        calendarAttrs.defaultCheckedLunarTextColor = ta.getColor(R.styleable.NCalendar_defaultCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_defaultLunarTextColor));
        calendarAttrs.defaultUnCheckedLunarTextColor = ta.getColor(R.styleable.NCalendar_defaultUnCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_defaultLunarTextColor));

        calendarAttrs.lunarTextSize = ta.getDimension(R.styleable.NCalendar_lunarTextSize, context.getResources().getDimension(R.dimen.N_lunarTextSize));
        calendarAttrs.lunarTextBold = ta.getBoolean(R.styleable.NCalendar_lunarTextBold, context.getResources().getBoolean(R.bool.N_textBold));
        calendarAttrs.lunarDistance = ta.getDimension(R.styleable.NCalendar_lunarDistance, context.getResources().getDimension(R.dimen.N_lunarDistance));
        //点的位置
        calendarAttrs.pointLocation = ta.getInt(R.styleable.NCalendar_pointLocation, 200);

        calendarAttrs.pointDistance = ta.getDimension(R.styleable.NCalendar_pointDistance, context.getResources().getDimension(R.dimen.N_pointDistance));
        calendarAttrs.todayCheckedPoint = ta.getResourceId(R.styleable.NCalendar_todayCheckedPoint, R.drawable.n_point_checked_today);
        calendarAttrs.todayUnCheckedPoint = ta.getResourceId(R.styleable.NCalendar_todayUnCheckedPoint, R.drawable.n_point_unchecked_today);
        calendarAttrs.defaultCheckedPoint = ta.getResourceId(R.styleable.NCalendar_defaultCheckedPoint, R.drawable.n_point_checked_default);
        calendarAttrs.defaultUnCheckedPoint = ta.getResourceId(R.styleable.NCalendar_defaultUnCheckedPoint, R.drawable.n_point_unchecked_default);

        //显示假期工作日
        calendarAttrs.showHoliday = ta.getBoolean(R.styleable.NCalendar_showHoliday, context.getResources().getBoolean(R.bool.N_showHolidayWorkday));
        calendarAttrs.todayCheckedHoliday = ta.getDrawable(R.styleable.NCalendar_todayCheckedHoliday);
        calendarAttrs.todayUnCheckedHoliday = ta.getDrawable(R.styleable.NCalendar_todayUnCheckedHoliday);
        calendarAttrs.defaultCheckedHoliday = ta.getDrawable(R.styleable.NCalendar_defaultCheckedHoliday);
        calendarAttrs.defaultUnCheckedHoliday = ta.getDrawable(R.styleable.NCalendar_defaultUnCheckedHoliday);
        calendarAttrs.todayCheckedWorkday = ta.getDrawable(R.styleable.NCalendar_todayCheckedWorkday);
        calendarAttrs.todayUnCheckedWorkday = ta.getDrawable(R.styleable.NCalendar_todayUnCheckedWorkday);
        calendarAttrs.defaultCheckedWorkday = ta.getDrawable(R.styleable.NCalendar_defaultCheckedWorkday);
        calendarAttrs.defaultUnCheckedWorkday = ta.getDrawable(R.styleable.NCalendar_defaultUnCheckedWorkday);

        calendarAttrs.holidayWorkdayTextSize = ta.getDimension(R.styleable.NCalendar_holidayWorkdayTextSize, context.getResources().getDimension(R.dimen.N_holidayWorkdayTextSize));
        calendarAttrs.holidayWorkdayTextBold = ta.getBoolean(R.styleable.NCalendar_holidayWorkdayTextBold, context.getResources().getBoolean(R.bool.N_textBold));

        calendarAttrs.holidayWorkdayDistance = ta.getDimension(R.styleable.NCalendar_holidayWorkdayDistance, context.getResources().getDimension(R.dimen.N_holidayWorkdayDistance));
        calendarAttrs.holidayWorkdayLocation = ta.getInt(R.styleable.NCalendar_holidayWorkdayLocation, 400);

        calendarAttrs.holidayText = ta.getString(R.styleable.NCalendar_holidayText);
        calendarAttrs.workdayText = ta.getString(R.styleable.NCalendar_workdayText);

        calendarAttrs.todayCheckedHolidayTextColor = ta.getColor(R.styleable.NCalendar_todayCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_white));
        calendarAttrs.todayUnCheckedHolidayTextColor = ta.getColor(R.styleable.NCalendar_todayUnCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));
        calendarAttrs.defaultCheckedHolidayTextColor = ta.getColor(R.styleable.NCalendar_defaultCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));
        calendarAttrs.defaultUnCheckedHolidayTextColor = ta.getColor(R.styleable.NCalendar_defaultUnCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));

        calendarAttrs.todayCheckedWorkdayTextColor = ta.getColor(R.styleable.NCalendar_todayCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_white));
        calendarAttrs.todayUnCheckedWorkdayTextColor = ta.getColor(R.styleable.NCalendar_todayUnCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));
        calendarAttrs.defaultCheckedWorkdayTextColor = ta.getColor(R.styleable.NCalendar_defaultCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));
        calendarAttrs.defaultUnCheckedWorkdayTextColor = ta.getColor(R.styleable.NCalendar_defaultUnCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));
        //日期底部数字背景
        calendarAttrs.showNumberBackground = ta.getBoolean(R.styleable.NCalendar_showNumberBackground, context.getResources().getBoolean(R.bool.N_showNumberBackground));
        calendarAttrs.numberBackgroundTextSize = ta.getDimension(R.styleable.NCalendar_numberBackgroundTextSize, context.getResources().getDimension(R.dimen.N_numberBackgroundTextSize));
        calendarAttrs.numberBackgroundTextColor = ta.getColor(R.styleable.NCalendar_numberBackgroundTextColor, ContextCompat.getColor(context, R.color.N_todaySolarUnCheckedTextColor));

        calendarAttrs.numberBackgroundAlphaColor = ta.getInt(R.styleable.NCalendar_numberBackgroundAlphaColor, context.getResources().getInteger(R.integer.N_numberBackgroundAlphaColor));
        //设置星期几为第一天 sunday monday 一周的开始和结束
        calendarAttrs.firstDayOfWeek = ta.getInt(R.styleable.NCalendar_firstDayOfWeek, 300);
        //月视图是否六行显视
        calendarAttrs.allMonthSixLine = ta.getBoolean(R.styleable.NCalendar_allMonthSixLine, context.getResources().getBoolean(R.bool.N_allMonthSixLine));
        //月份以外的日期是否可以点击
        calendarAttrs.lastNextMonthClickEnable = ta.getBoolean(R.styleable.NCalendar_lastNextMonthClickEnable, context.getResources().getBoolean(R.bool.N_lastNextMonthClickEnable));
        //整体控件背景颜色
        calendarAttrs.calendarBackground = ta.getDrawable(R.styleable.NCalendar_calendarBackground);

        calendarAttrs.lastNextMothAlphaColor = ta.getInt(R.styleable.NCalendar_lastNextMothAlphaColor, context.getResources().getInteger(R.integer.N_lastNextMothAlphaColor));
        calendarAttrs.disabledAlphaColor = ta.getInt(R.styleable.NCalendar_disabledAlphaColor, context.getResources().getInteger(R.integer.N_disabledAlphaColor));

        calendarAttrs.disabledString = ta.getString(R.styleable.NCalendar_disabledString);
        //默认显示 周视图 或者 月视图
        calendarAttrs.defaultCalendar = ta.getInt(R.styleable.NCalendar_defaultCalendar, CalendarMode.MONTH.value);
        //月视图高度
        calendarAttrs.calendarHeight = (int) ta.getDimension(R.styleable.NCalendar_calendarHeight, context.getResources().getDimension(R.dimen.N_calendarHeight));
        //动画时长
        calendarAttrs.animationDuration = ta.getInt(R.styleable.NCalendar_animationDuration, context.getResources().getInteger(R.integer.N_animationDuration));
        //拉伸高度
        calendarAttrs.stretchCalendarEnable = ta.getBoolean(R.styleable.NCalendar_stretchCalendarEnable, context.getResources().getBoolean(R.bool.N_stretchCalendarEnable));
        // getDimension returns pixels as a float, and the int cast truncates, so 120.7 px becomes
        // 120. The same applies to calendarHeight.
        calendarAttrs.stretchCalendarHeight = (int) ta.getDimension(R.styleable.NCalendar_stretchCalendarHeight, context.getResources().getDimension(R.dimen.N_stretchCalendarHeight));
        calendarAttrs.stretchTextSize = ta.getDimension(R.styleable.NCalendar_stretchTextSize, context.getResources().getDimension(R.dimen.N_stretchTextSize));
        calendarAttrs.stretchTextBold = ta.getBoolean(R.styleable.NCalendar_stretchTextBold, context.getResources().getBoolean(R.bool.N_textBold));
        calendarAttrs.stretchTextColor = ta.getColor(R.styleable.NCalendar_stretchTextColor, ContextCompat.getColor(context, R.color.N_stretchTextColor));
        calendarAttrs.stretchTextDistance = ta.getDimension(R.styleable.NCalendar_stretchTextDistance, context.getResources().getDimension(R.dimen.N_stretchTextDistance));
        // Recycling hands the TypedArray back for reuse, so no read may follow it.
        ta.recycle();
        return calendarAttrs;
    }

    //求bounds
    public static Rect drawableBounds(int x, int y, Drawable drawable) {
        // Centres the drawable's intrinsic size on (x, y) using integer halves, so odd sizes lose
        // a pixel. A 25x25 drawable at (100, 100) gives (88, 88, 112, 112), which is 24 pixels
        // wide.
        return new Rect(x - drawable.getIntrinsicWidth() / 2, y - drawable.getIntrinsicHeight() / 2, x + drawable.getIntrinsicWidth() / 2, y + drawable.getIntrinsicHeight() / 2);
    }

    /**
     * 根据阳历构建 CalendarDay 类
     */
    public static CalendarDay buildLunarDate(DateValue dateValue) {
        // Fills a CalendarDay with the solar date, its lunar date, LunarConverter's info, an
        // optional solar-term label (null when none) and a festival name ("" when none).
        CalendarDay calendarDay = new CalendarDay();
        int year = dateValue.getYear();
        int month = dateValue.getMonth();
        int day = dateValue.getDay();
        LunarDate lunarDate = LunarUtil.getLunar(year, month, day);
        // The next day's lunar date is used only to detect the last day of the twelfth lunar month
        // below.
        DateValue nextDay = dateValue.plusDays(1);
        LunarDate nextLunar = LunarUtil.getLunar(nextDay.getYear(), nextDay.getMonth(), nextDay.getDay());
        calendarDay.lunarDate = lunarDate;
        calendarDay.solarDate = dateValue;
        String monthAdd = "";
        if (month < 10) {
            monthAdd = "0";
        }
        // The lookup key is the month padded to two digits followed by the unpadded day: March 5
        // gives "035" and December 21 gives "1221". A term is found only when termNames holds a
        // string in exactly this form.
        String query = monthAdd + month + "" + day;
        // SolarTermCache is a static per-year cache shared by all calls. When the year differs
        // from the one cached, both lists are cleared (or created) and rebuilt, so consecutive
        // days of one year reuse them.
        if (year != SolarTermCache.lastYear) {
            SolarTermCache.lastYear = year;
            if (SolarTermCache.termNames != null) {
                SolarTermCache.termNames.clear();
            } else {
                SolarTermCache.termNames = new ArrayList<>();
            }
            if (SolarTermCache.termLabels != null) {
                SolarTermCache.termLabels.clear();
            } else {
                SolarTermCache.termLabels = new ArrayList<>();
            }
            // termLabels and termNames are read as parallel lists: the lookup below takes the
            // label at the index where the date was found. Each label is therefore added just
            // before its term's date, and the pairs must keep the same order.
            SolarTermCache.termLabels.add("立春");
            SolarTermDates.addTermDate(year, "LICHUN", SolarTermDates.builderOf("02"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("雨水");
            SolarTermDates.addTermDate(year, "YUSHUI", SolarTermDates.builderOf("02"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("惊蛰");
            SolarTermDates.addTermDate(year, "JINGZHE", SolarTermDates.builderOf("03"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("春分");
            SolarTermDates.addTermDate(year, "CHUNFEN", SolarTermDates.builderOf("03"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("清明");
            SolarTermDates.addTermDate(year, "QINGMING", SolarTermDates.builderOf("04"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("谷雨");
            SolarTermDates.addTermDate(year, "GUYU", SolarTermDates.builderOf("04"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("立夏");
            SolarTermDates.addTermDate(year, "LIXIA", SolarTermDates.builderOf("05"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("小满");
            SolarTermDates.addTermDate(year, "XIAOMAN", SolarTermDates.builderOf("05"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("芒种");
            SolarTermDates.addTermDate(year, "MANGZHONG", SolarTermDates.builderOf("06"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("夏至");
            SolarTermDates.addTermDate(year, "XIAZHI", SolarTermDates.builderOf("06"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("小暑");
            SolarTermDates.addTermDate(year, "XIAOSHU", SolarTermDates.builderOf("07"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("大暑");
            SolarTermDates.addTermDate(year, "DASHU", SolarTermDates.builderOf("07"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("立秋");
            SolarTermDates.addTermDate(year, "LIQIU", SolarTermDates.builderOf("08"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("处暑");
            SolarTermDates.addTermDate(year, "CHUSHU", SolarTermDates.builderOf("08"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("白露");
            SolarTermDates.addTermDate(year, "BAILU", SolarTermDates.builderOf("09"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("秋分");
            SolarTermDates.addTermDate(year, "QIUFEN", SolarTermDates.builderOf("09"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("寒露");
            SolarTermDates.addTermDate(year, "HANLU", SolarTermDates.builderOf("10"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("霜降");
            SolarTermDates.addTermDate(year, "SHUANGJIANG", SolarTermDates.builderOf("10"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("立冬");
            SolarTermDates.addTermDate(year, "LIDONG", SolarTermDates.builderOf("11"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("小雪");
            SolarTermDates.addTermDate(year, "XIAOXUE", SolarTermDates.builderOf("11"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("大雪");
            SolarTermDates.addTermDate(year, "DAXUE", SolarTermDates.builderOf("12"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("冬至");
            SolarTermDates.addTermDate(year, "DONGZHI", SolarTermDates.builderOf("12"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("小寒");
            SolarTermDates.addTermDate(year, "XIAOHAN", SolarTermDates.builderOf("01"), SolarTermCache.termNames);
            SolarTermCache.termLabels.add("大寒");
            SolarTermDates.addTermDate(year, "DAHAN", SolarTermDates.builderOf("01"), SolarTermCache.termNames);
        }
        // indexOf returns the first matching term for this date; a day with no term gets null.
        calendarDay.solarTerm = SolarTermCache.termNames.contains(query) ? SolarTermCache.termLabels.get(SolarTermCache.termNames.indexOf(query)) : null;
        calendarDay.lunarDateInfo = LunarConverter.convert(year, month, day);
        String festival = "";
        int lunarMonth = lunarDate.lunarMonth;
        int lunarDay = lunarDate.lunarDay;
        // The checks run in order and the first match wins. Each one compares only this date's
        // lunar month and day.
        if (lunarMonth == 1 && lunarDay == 1) {
            festival = "春节";
        } else if (lunarMonth == 1 && lunarDay == 15) {
            festival = "元宵节";
        } else if (lunarMonth == 2 && lunarDay == 2) {
            festival = "龙抬头";
        } else if (lunarMonth == 5 && lunarDay == 5) {
            festival = "端午节";
        } else if (lunarMonth == 7 && lunarDay == 7) {
            festival = "七夕";
        } else if (lunarMonth == 7 && lunarDay == 15) {
            festival = "中元节";
        } else if (lunarMonth == 8 && lunarDay == 15) {
            festival = "中秋节";
        } else if (lunarMonth == 9 && lunarDay == 9) {
            festival = "重阳节";
        } else if (lunarMonth == 12 && lunarDay == 8) {
            festival = "腊八节";
        } else if (lunarMonth == 12 && lunarDay == 23) {
            festival = "小年";
        } else if (lunarMonth == 12 && lunarDate.lunarMonth != nextLunar.lunarMonth) {
            festival = "除夕";
        }
        calendarDay.festival = festival;
        return calendarDay;
    }



    /**
     * Works out the navigation bar mode from vendor-specific system settings, falling back to
     * Settings.Secure "navigation_mode" when no vendor key was found. A null context or resolver
     * returns an empty NavigationConfig. If a vendor key exists but holds an unlisted value,
     * navigationMode is not -1, so the fallback is skipped and the style stays UNKNOWN.
     */
    public static NavigationConfig getGestureNavigationMode(Context context) {
        NavigationStyle styleNew = NavigationStyle.GESTURES_THREE_STAGE;
        NavigationStyle styleOld = NavigationStyle.GESTURES;
        NavigationStyle styleSystem = NavigationStyle.CLASSIC;

        NavigationConfig navigationConfig = new NavigationConfig();
        if (context == null || context.getContentResolver() == null) {
            return navigationConfig;
        }
        ContentResolver resolver = context.getContentResolver();
        boolean gesture = false;
        boolean hint = false;
        NavigationStyle style = NavigationStyle.UNKNOWN;
        // -1 means the vendor setting was not found
        int navigationMode = -1;
        if (OSUtils.isHuaWei() || OSUtils.isEMUI()) {
            // An OS version check decides whether navigationbar_is_min is read from
            // Settings.System or from Settings.Global. Here 0 is the classic bar and 1 is
            // gestures.
            navigationMode = !OSUtils.isEMUI3_x() ? Settings.Global.getInt(resolver, "navigationbar_is_min", -1) : Settings.System.getInt(resolver, "navigationbar_is_min", -1);
            switch (navigationMode) {
                case 0:
                    //传统导航栏
                    style = styleSystem;
                    break;
                case 1:
                    style = styleOld;
                    gesture = true;
                    break;
                default:
                    break;
            }
        } else if (OSUtils.isXiaoMi() || OSUtils.isMIUI()) {
            navigationMode = Settings.Global.getInt(resolver, "force_fsg_nav_bar", -1);
            switch (navigationMode) {
                case 0:
                    //传统导航栏
                    style = styleSystem;
                    break;
                case 1:
                    // The hint counts as visible unless hide_gesture_line is exactly 1, so a
                    // missing key (-1) means visible.
                    hint = (Settings.Global.getInt(resolver, "hide_gesture_line", -1) != 1);
                    style = styleOld;
                    gesture = true;
                    break;
                default:
                    break;
            }
        } else if (OSUtils.isVivo() || OSUtils.isFuntouchOrOriginOs()) {
            // For navigation_gesture_on, 1 maps to the three-stage gesture style and 2 to the
            // plain gesture style.
            navigationMode = Settings.Secure.getInt(resolver, "navigation_gesture_on", -1);
            switch (navigationMode) {
                case 0:
                    //传统导航栏
                    style = styleSystem;
                    break;
                case 1:
                    style = styleNew;
                    gesture = true;
                    break;
                case 2:
                    style = styleOld;
                    gesture = true;
                    break;
                default:
                    break;
            }
        } else if (OSUtils.isOppo() || OSUtils.isColorOs()) {
            navigationMode = Settings.Secure.getInt(resolver, "hide_navigationbar_enable", -1);
            switch (navigationMode) {
                case 0:
                    //传统导航栏
                    style = styleSystem;
                    break;
                // Values 1, 2 and 3 of hide_navigationbar_enable all map to plain gestures.
                case 1:
                case 2:
                case 3:
                    style = styleOld;
                    gesture = true;
                    break;
                default:
                    break;
            }
        } else if (OSUtils.isSamsung()) {
            // navigation_bar_gesture_while_hidden is tried first. navigationbar_hide_bar_enabled
            // decides only when it is missing, and that path never sets the hint.
            navigationMode = Settings.Global.getInt(resolver, "navigation_bar_gesture_while_hidden", -1);
            if (navigationMode == -1) {
                navigationMode = Settings.Global.getInt(resolver, "navigationbar_hide_bar_enabled", -1);
                switch (navigationMode) {
                    case 0:
                        //传统导航栏
                        style = styleSystem;
                        break;
                    case 1:
                        gesture = true;
                        style = styleOld;
                        break;
                }
            } else {
                switch (navigationMode) {
                    case 0:
                        //传统导航栏
                        style = styleSystem;
                        break;
                    case 1:
                        gesture = true;
                        // A missing detail type defaults to 1, which is the plain gesture style;
                        // any other value picks the three-stage style. A missing hint setting also
                        // counts as visible.
                        int navigationDetailMode = Settings.Global.getInt(resolver, "navigation_bar_gesture_detail_type", 1);
                        style = navigationDetailMode == 1 ? styleOld : styleNew;
                        hint = Settings.Global.getInt(resolver, "navigation_bar_gesture_hint", 1) == 1;
                        break;
                }
            }
        }
        // Reached for all other devices and whenever the vendor key was missing. Example: a device
        // whose navigationbar_hide_bar_enabled and while-hidden keys are both absent ends here,
        // and navigation_mode 2 then gives gestures with a visible hint.
        if (navigationMode == -1) {
            int systemNavigationMode = Settings.Secure.getInt(resolver, "navigation_mode", -1);
            switch (systemNavigationMode) {
                case 0:
                    style = styleSystem;
                    gesture = false;
                    break;
                case 1:
                    style = NavigationStyle.DOUBLE;
                    gesture = false;
                    break;
                case 2:
                    style = styleOld;
                    gesture = true;
                    hint = true;
                    break;
                default:
                    break;
            }
        }
        navigationConfig.gesture = gesture;
        navigationConfig.hintVisible = hint;
        navigationConfig.style = style;
        return navigationConfig;
    }

    public static final int getStatusBarHeight(Activity ac) {
        // Creates a new StatusBarInfo on each call and returns its height; nothing is cached.
        return new StatusBarInfo(ac).statusBarHeight;
    }

    public static final View inflateItemView(ViewGroup vh, @LayoutRes int res) {
        // Inflates against vh so that layout params come from the parent, but attachToRoot is
        // false, so the caller is responsible for adding the view.
        return LayoutInflater.from(vh.getContext()).inflate(res, vh, false);
    }

    /**
     * 获取md5值
     *
     * @param sourceStr 原字符串
     */
    public static String md5Digest(String sourceStr) throws NoSuchAlgorithmException {
        // Hashes the UTF-8 bytes of sourceStr and returns 32 lowercase hex digits. The declared
        // NoSuchAlgorithmException is caught inside, so failures return "", while a null sourceStr
        // throws NullPointerException.
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(sourceStr.getBytes("UTF-8"));
            byte[] byteBuffer = digest.digest();
            StringBuffer md5Str = new StringBuffer();
            int digestInt;
            for (int i = 0; i < byteBuffer.length; i++) {
                digestInt = byteBuffer[i] & 0xff;
                if (Integer.toHexString(digestInt).length() == 1) {
                    md5Str.append("0").append(Integer.toHexString(digestInt));
                } else {
                    md5Str.append(Integer.toHexString(digestInt));
                }
            }
            result = md5Str.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {

        }

        return result;
    }

    public static boolean isHarmonyOs() {
        // Compares the OS brand obtained by reflection with "Harmony", ignoring case. If the class
        // or method is missing, or anything else throws, the result is false.
        try {
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {

        }
        return false;
    }

    public static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        // getConfig can return null, so ARGB_8888 is used as the fallback, for example when
        // rotateBitmap allocates its output.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    //标准化一下时间
    public static DateValue normalizeDate(DateValue date) {
        // Returns date unchanged when its weekday is already 7. Otherwise it shifts the time
        // through rule.shift(millis, -1) and then sets the weekday of the shifted value to 7. With
        // no rule it throws a NullPointerException.
        int weekday = new DateValue.WeekdayProperty(date, date.calendar.getHelper()).getWeekday();
        if (weekday == 7) {
            return date;
        }
        CalendarRule rule = date.calendar.getRule();
        long millis = date.millis;
        if (rule != null) {
            long shift = rule.shift(millis, -1);
            DateValue shifted = date.withMillis(shift);
            return shifted.withMillis(shifted.calendar.getHelper().setWeekday(shifted.millis, 7));
        }
        throw null;
    }

    public static DateValue adjustWeekday(DateValue date) {
        // Reads the weekday of the date's own millis and passes that same weekday back to
        // setWeekday, so the result is whatever setWeekday produces for the date's current
        // weekday.
        DateValue.WeekdayProperty property = new DateValue.WeekdayProperty(date, date.calendar.getHelper());
        int weekday = property.helper.getWeekdayOf(property.value.millis);
        DateValue dateValue = property.value;
        return dateValue.withMillis(property.helper.setWeekday(dateValue.millis, weekday));
    }


    public static String getAppVersionName(Context context) {
        // Returns the installed versionName, or "1" when the lookup throws (the exception is
        // printed).
        String versionName = "1";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int versionCode = -1;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                packInfo.getLongVersionCode();
            } else {
                versionCode = packInfo.versionCode;
            }
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics into a fresh DisplayMetrics and returns the width in
        // pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        // Same lookup as getScreenWidth, returning the height in pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Set once initTTAdSdk has called init and start, so that method's body runs once per process.
     */
    public static boolean initSuccess;
    /**
     * Initialises the ad SDK with mediation turned on, a PrivacyController and fixed segment user
     * data, then calls start with an AdStartCallback. The flag is set as soon as start returns,
     * whatever the callback later reports, and later calls do nothing.
     */
    public static void initTTAdSdk(Context context) {
        if(!initSuccess) {
            MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
            userInfo.setUserId("msdk-demo");
            userInfo.setGender("male");
            userInfo.setChannel("msdk-channel");
            userInfo.setSubChannel("msdk-sub-channel");
            userInfo.setAge(999);
            userInfo.setUserValueGroup("msdk-demo-user-value-group");
            HashMap<String, String> customInfos = new HashMap<>();
            customInfos.put("aaaa", "test111");
            customInfos.put("bbbb", "test222");
            userInfo.setCustomInfos(customInfos);
            TTAdSdk.init(
                    context,
                    new TTAdConfig.Builder()
                            .appId("YOUR_PANGLE_APP_ID")
                            .appName(context.getString(com.qq.e.R.string.app_name))
                            .debug(false)
                            .useMediation(true)
                            .setAgeGroup(0)
                            .customController(new PrivacyController())
                            .setMediationConfig(new MediationConfig.Builder()
                                    .setMediationConfigUserInfoForSegment(userInfo)
                                    .build())
                            .build());
            TTAdSdk.start(new AdStartCallback());
            initSuccess = true;
        }
    }

    public static void initUmeng(Context context) {
        // Passes an app key, the channel "Umeng", device type 1 and a push secret to
        // UMConfigure.init. Unlike initTTAdSdk there is no flag, so each call passes them again.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", 1, "YOUR_UMENG_PUSH_SECRET");
    }

    /**
     * Renders a throwable's stack trace as text and returns "" if printing throws. When the chain
     * contains a StackOverflowError, it uses printStackTraceTo, which caps the frames printed per
     * trace; the standard printer would write every frame of a very deep stack.
     */
    @NonNull
    public static String stackTraceToString(@NonNull Throwable e) {
        StringWriter sw = null;
        PrintWriter printWriter = null;

        boolean isStackOverflowError = false;
        try {
            sw = new StringWriter();
            printWriter = new PrintWriter(sw);
            Throwable searchCause = e;
            // Checks at most 22 throwables (i from 0 to 21) along the cause chain, which also
            // keeps a cyclic chain from looping forever.
            for (int i = 0; i <= 21 && searchCause != null; searchCause = searchCause.getCause(), i++) {
                if (searchCause instanceof StackOverflowError) {
                    isStackOverflowError = true;
                    break;
                }
            }

            if (isStackOverflowError) {
                printStackTraceTo(e, printWriter);
            } else {
                e.printStackTrace(printWriter);
            }
            // The text is taken before the finally block closes the writer, and closing a
            // PrintWriter over a StringWriter does not clear what was written.
            return sw.toString();
        } catch (Exception ignored) {
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
        return "";
    }

    public static File getCrashLogDir(@NonNull Context context) {
        // Points to the "CrashLogJava" subdirectory of getCacheDirPath; the directory is not
        // created here.
        return new File(getCacheDirPath(context), "CrashLogJava");
    }

    public static boolean isViewVisible(View view) {
        // A view counts as visible only if its own visibility is VISIBLE and part of it is on
        // screen. When the parent is a ViewGroup, the on-screen width must also be at least half
        // the parent's width, halved as an integer, so a 301-pixel parent needs 150.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            final int parentWidth = ((ViewGroup) parent).getWidth();
            final Rect rect = new Rect();
            final boolean visible = view.getGlobalVisibleRect(rect);
            final int widthResult = rect.width();
            return visible && widthResult >= parentWidth / 2;
        }

        return view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Maps the active network to "wifi", "3g", "4g" or "mobile", and returns "" when no available
     * network exists. LTE counts as 4G and the listed HSPA, UMTS, EVDO and eHRPD types as 3G. Any
     * other cellular type, and any active network that is neither Wi-Fi nor cellular, is reported
     * as "mobile".
     */
    public static String getNetworkTypeName(Context context) {
        NetworkType networkType = NetworkType.NONE;
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    final int type = info.getType();
                    if (ConnectivityManager.TYPE_WIFI == type) {
                        networkType = NetworkType.WIFI;
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        TelephonyManager telManager =
                                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        switch (telManager.getNetworkType()) {
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                networkType = NetworkType.MOBILE_4G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                networkType = NetworkType.MOBILE_3G;
                                break;
                            default:
                                networkType = NetworkType.MOBILE;
                                break;
                        }
                    } else {
                        networkType = NetworkType.MOBILE;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure during detection reports "mobile" rather than no network.
            networkType = NetworkType.MOBILE;
        }

        try {
            String networkStr = "";
            switch (networkType) {
                case WIFI:
                    networkStr = "wifi";
                    break;
                case MOBILE_2G:
                    networkStr = "2g";
                    break;
                case MOBILE_3G:
                    networkStr = "3g";
                    break;
                case MOBILE_4G:
                    networkStr = "4g";
                    break;
                case MOBILE:
                    networkStr = "mobile";
                    break;
                default:
                    break;
            }
            return networkStr;
        } catch (Exception ignored) {
        }

        return "";
    }

    /**
     * Builds a launch event containing a fixed magic_tag, the shared device header, the time in
     * seconds, and a one-item launch array. That item holds the time in milliseconds, event index
     * 10001, a fresh random session_id and a formatted datetime.
     */
    public static JSONObject buildLaunchLog(Map map) throws JSONException {
        JSONObject launchLog = new JSONObject();
        launchLog.put("magic_tag", "ss_app_log");
        // The header is built only once; later calls reuse it even when map carries different aid,
        // version or channel values. Building it needs SdkHolder.context and the device id
        // provider to be set.
        if (sDeviceJson == null) {
            Context context = SdkHolder.context;
            try {
                (sDeviceJson = new JSONObject()).put("os", "Android");
                sDeviceJson.put("platform", "Android");
                sDeviceJson.put("sdk_lib", "Android");
                String release = Build.VERSION.RELEASE;
                // A release without a dot gets ".0" appended, so "10" becomes "10.0", while "8.1"
                // is kept as it is.
                sDeviceJson.put("os_version", !release.contains(".") ? release + ".0" : release);
                sDeviceJson.put("os_api", Build.VERSION.SDK_INT);
                sDeviceJson.put("use_apm_sdk", "1");
                sDeviceJson.put("sdk_version", 137);
                sDeviceJson.put("sdk_version_code", 137);
                sDeviceJson.put("sdk_version_name", "0.0.1-alpha.17-cloud");
                String model = Build.MODEL;
                String brand = Build.BRAND;
                // The brand is prefixed unless the model already contains it (case-sensitive):
                // brand "b" with model "m1" gives "b m1". A null model falls back to the brand
                // alone.
                if (model == null) {
                    model = brand;
                } else if (brand != null && !model.contains(brand)) {
                    model = brand + " " + model;
                }
                sDeviceJson.put("device_model", model);
                sDeviceJson.put("device_brand", Build.BRAND);
                sDeviceJson.put("device_manufacturer", Build.MANUFACTURER);
                sDeviceJson.put("aid", String.valueOf(map.get("aid")));
                sDeviceJson.put("app_version", map.get("app_version"));
                sDeviceJson.put("version_code", map.get("version_code"));
                sDeviceJson.put("update_version_code", map.get("update_version_code"));
                sDeviceJson.put("manifest_version_code", map.get("version_code"));
                sDeviceJson.put("channel", map.get("channel"));
                sDeviceJson.put("bd_did", SdkHolder.getDeviceIdProvider().getDeviceId());
                sDeviceJson.put("package", context.getPackageName());
                sDeviceJson.put("display_name", context.getApplicationInfo().name);
                putCustomInfo(sDeviceJson);
            } catch (Exception ignored) {
            }
        }
        // The two times come from separate clock reads, so local_time in seconds and local_time_ms
        // may differ slightly. datetime uses the device's default time zone with Locale.US
        // formatting.
        long localTime = System.currentTimeMillis() / 1000L;
        launchLog.put("header", sDeviceJson);
        launchLog.put("local_time", localTime);
        JSONArray launchArray = new JSONArray();
        JSONObject launchItem = new JSONObject();
        long currentTimeMillis = System.currentTimeMillis();
        launchItem.put("local_time_ms", currentTimeMillis);
        launchItem.put("tea_event_index", 10001);
        launchItem.put("session_id", UUID.randomUUID().toString());
        launchItem.put("datetime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(currentTimeMillis)));
        launchArray.put(launchItem);
        launchLog.put("launch", launchArray);
        return launchLog;
    }

    /**
     * Closes without reporting anything: null is skipped and every Throwable is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            // do nothing
        }
    }

    public static void logInfo(String message) {
        // Passes message to vd.lx under the tag "npth" only when SdkHolder.config.enableDebug is
        // set.
        if (SdkHolder.config.enableDebug) {
            vd.lx("npth", message);
        }
    }

    public static void logError(Throwable throwable) {
        // Uses the same debug gate as reportNpthError, but passes the throwable to vd.z instead of
        // vd.dv.
        if (SdkHolder.config.enableDebug) {
            vd.z("npth", "NPTH Catch Error", throwable);
        }
    }

    /**
     * Prints one nested throwable (a cause or a suppressed one) in the layout of
     * Throwable.printStackTrace, omitting the frames it shares with the enclosing trace. dejaVu is
     * an identity set shared across the whole print, so a throwable reached a second time prints
     * as a circular reference instead of recursing forever. At most 256 frames of either trace are
     * considered.
     */
    public static void printCauseChain(Throwable ex, StackPrinter printer,
                                        StackTraceElement[] causedTrace, String printPrefix, String tabLeader, Set<Throwable> dejaVu) {
        if (dejaVu.contains(ex)) {
            printer.writer.println("\t[CIRCULAR REFERENCE:" + ex + "]");
            return;
        }
        dejaVu.add(ex);

        StackTraceElement[] trace = ex.getStackTrace();
        int lengthLimit = trace.length < 256 ? trace.length : 256;
        int currentDepth = lengthLimit - 1;
        int causedDepth = (causedTrace.length < 256 ? causedTrace.length : 256) - 1;
        // Walks both traces back from their capped ends while the frames are equal. Example: a
        // 10-frame trace whose last 6 frames match the enclosing trace ends with currentDepth 3,
        // so frames 0 to 3 are printed and framesInCommon is 10 - 1 - 3 = 6.
        for (; currentDepth >= 0 && causedDepth >= 0 && trace[currentDepth].equals(causedTrace[causedDepth]); currentDepth--, causedDepth--)
            ;
        int framesInCommon = lengthLimit - 1 - currentDepth;

        printer.writer.println(tabLeader + printPrefix + ex);
        for (int i = 0; i <= currentDepth; i++)
            printer.writer.println(tabLeader + "\tat " + trace[i]);
        // For traces over 256 frames, the comparison above starts at frame 255 rather than the
        // real end, and the frames beyond that are reported only as a skip count.
        if (lengthLimit < trace.length)
            printer.writer.println("\t... skip " + (trace.length - lengthLimit) + " lines");
        if (framesInCommon != 0)
            printer.writer.println(tabLeader + "\t... " + framesInCommon + " more");

        // Suppressed throwables are indented one tab deeper and compared against this trace, while
        // the cause keeps the current indent, matching the standard layout.
        Throwable[] suppressed = ex.getSuppressed();
        for (Throwable throwable : suppressed)
            printCauseChain(throwable, printer, trace, "Suppressed: ", tabLeader + "\t", dejaVu);

        Throwable ourCause = ex.getCause();
        if (ourCause != null)
            printCauseChain(ourCause, printer, trace, "Caused by: ", tabLeader, dejaVu);
    }

    /**
     * Prints t like Throwable.printStackTrace but caps the frames. The top trace prints at most
     * 257 frames and then one skip line, so a 300-frame trace prints 257 frames and "... skip 43
     * lines". Causes and suppressed throwables go through printCauseChain with its 256-frame cap.
     * A null t prints nothing.
     */
    public static void printStackTraceTo(Throwable t, PrintWriter pw) {
        if (t == null)
            return;
        StackPrinter printer = new StackPrinter(pw);
        Set<Throwable> dejaVu =
                Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        // t is registered first, so a cause or suppressed chain that leads back to it prints as a
        // circular reference.
        dejaVu.add(t);
        // Holding the writer's lock keeps this trace's lines together when other threads also
        // synchronise on the same writer.
        synchronized (printer.writer) {
            printer.writer.println(t);
            StackTraceElement[] trace = t.getStackTrace();
            int lengthLimit = 0;
            for (StackTraceElement traceElement : trace) {
                if (lengthLimit > 256) {
                    printer.writer.println("\t... skip " + (trace.length - lengthLimit) + " lines");
                    break;
                }
                printer.writer.println("\tat " + traceElement);
                lengthLimit++;
            }

            Throwable[] suppressed = t.getSuppressed();
            for (Throwable throwable : suppressed) {
                printCauseChain(throwable, printer, trace, "Suppressed: ", "\t", dejaVu);
            }

            Throwable ourCause = t.getCause();
            if (ourCause != null)
                printCauseChain(ourCause, printer, trace, "Caused by: ", "", dejaVu);
        }
    }

    /**
     * Adds the reporter's custom info map to params as a "custom" JSON object, replacing any
     * existing "custom" value. It does nothing when the reporter, params or the custom info is
     * null.
     */
    public static void putCustomInfo(JSONObject params) {
        CrashReporter reporter = SdkHolder.reporter;
        if (reporter == null) {
            return;
        }

        if (params == null) {
            return;
        }

        // custom info is loaded lazily from the provider
        if (reporter.customInfo == null) {
            // The loaded map is stored on the reporter, so the provider is asked only once. If it
            // returns null, it is asked again on the next call.
            reporter.customInfo = reporter.provider.getCustomInfo();
        }
        Map<String, Object> customParams = reporter.customInfo;
        if (customParams == null) {
            return;
        }

        try {
            JSONObject custom = new JSONObject();
            // Empty keys and null values are left out. A value JSONObject rejects, such as a
            // non-finite number, aborts the copy and goes to reportNpthError, leaving params
            // without "custom".
            for (String key : customParams.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    Object value = customParams.get(key);
                    if (value != null) {
                        custom.put(key, value);
                    }
                }
            }
            params.put("custom", custom);
        } catch (Exception e) {
            reportNpthError(e);
        }
    }

    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns the current process name, trying three sources in order and caching the first
     * non-empty result in sProcessName. The sources are Application.getProcessName on API 28 and
     * above, ActivityThread.currentProcessName through reflection, and /proc/<pid>/cmdline. Each
     * step overwrites the cache, so a failed step leaves it null or empty and the next step runs.
     * If all three fail, the result is null or empty.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                processName = Application.getProcessName();
            } catch (Exception e) {
                vd.lx(e);
                processName = null;
            }
        }
        sProcessName = processName;

        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        String threadProcessName;
        try {
            ClassLoader classLoader = Application.class.getClassLoader();
            // The class is looked up without being initialised, and setAccessible allows the call
            // even if the method is not public.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, classLoader);
            Method currentProcessName = activityThreadClass.getDeclaredMethod("currentProcessName");
            currentProcessName.setAccessible(true);
            Object result = currentProcessName.invoke(null);
            if (result instanceof String) {
                threadProcessName = (String) result;
            } else {
                threadProcessName = null;
            }
        } catch (Throwable e) {
            vd.lx(e);
            threadProcessName = null;
        }
        sProcessName = threadProcessName;

        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        String cmdlineName = null;
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by a NUL byte and any arguments. ISO-8859-1
            // maps each byte to one char, and the loop stops at the first 0 byte or at end of
            // file.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid()
                    + "/cmdline"), "iso-8859-1"));
            StringBuilder builder = new StringBuilder();

            while (true) {
                int read = reader.read();
                if (read <= 0) {
                    break;
                }

                builder.append((char) read);
            }
            cmdlineName = builder.toString();
        } catch (Throwable e) {
            // If opening the file failed, reader is null and the method returns null at once. A
            // failure after opening falls through with cmdlineName still null, and the reader is
            // closed.
            if (reader == null) {
                sProcessName = cmdlineName;
                return cmdlineName;
            }
        }
        try {
            reader.close();
        } catch (IOException ignored) {
        }
        sProcessName = cmdlineName;
        return cmdlineName;
    }
    /**
     * Starts clazz with optional extras. A non-Activity context has no task to start into, so
     * FLAG_ACTIVITY_NEW_TASK is added. When needFinish is set and context is an Activity, finish()
     * is called before startActivity; finish only schedules the close, so the start still goes
     * through the same context.
     */
    public static void startActivityWithExtras(Context context, Class<?> clazz, boolean needFinish, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (extras != null) {
            intent.putExtras(extras);
        }

        if (context instanceof Activity && needFinish) {
            ((Activity)context).finish();
        }

        context.startActivity(intent);
    }

    /**
     * Returns a bitmap oriented by an EXIF orientation value, or toOrient itself when the matrix
     * stays identity (1 or any unlisted value). Otherwise it builds a rotate and flip matrix and
     * sizes the output from the mapped bounds. It takes a bitmap of that size and config from
     * pool, or creates one if the pool returns null, and draws the source into it.
     */
    @NonNull
    public static Bitmap rotateBitmap(Bitmap toOrient, BitmapPool pool, int orientation) {
        final Matrix matrix = new Matrix();
        switch (orientation) {
            case 8: // ROTATE_270:
                matrix.setRotate(-90);
                break;
            case 6: // ROTATE_90:
                matrix.setRotate(90);
                break;
            case 7: //TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 5: // TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 3: //ROTATE_180:
                matrix.setRotate(180);
                break;
            case 4: // FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case 2: // FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            default:
                break;
        }
        if (matrix.isIdentity()) {
            return toOrient;
        }

        final RectF boundingRectangle =
                new RectF(0, 0, toOrient.getWidth(), toOrient.getHeight());
        // Example: rotating 100x50 by 90 degrees maps the bounds to (-50, 0, 0, 100), giving a
        // 50x100 output.
        matrix.mapRect(boundingRectangle);
        int alteredWidth = Math.round(boundingRectangle.width());
        int alteredHeight = Math.round(boundingRectangle.height());

        Bitmap.Config config = getBitmapConfig(toOrient);
        Bitmap result = pool.obtain(alteredWidth, alteredHeight, config);
        if (result == null) {
            result = Bitmap.createBitmap(alteredWidth, alteredHeight, config);
        }
        // The translation is applied after the rotation and flip and moves the mapped image so its
        // top-left lands at (0, 0). Without it, parts of the image would be drawn at negative
        // coordinates and clipped; in the example the shift is (50, 0).
        matrix.postTranslate(-boundingRectangle.left, -boundingRectangle.top);

        Canvas canvas = new Canvas(result);
        // FILTER_BITMAP_FLAG smooths the result when the transform resamples pixels, and
        // DITHER_FLAG dithers when drawing into lower-depth configs.
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toOrient, matrix, paint);
        return result;
    }

    /**
     * 获取文件夹大小(单位: 字节)
     */
    public static long getFolderSize(File file) {
        // Sums the lengths of all files under file, recursing into subdirectories. A path that is
        // not a directory, or cannot be listed, contributes 0, so passing a plain file returns 0
        // rather than its length.
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (int i = 0; i < fileList.length; i++) {
            // 如果下面还有文件
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    /**
     * Searches the view tree depth-first and throws a NestedScrollException carrying the first
     * NestedScrollingChild that isViewVisible accepts, starting with view itself. Returning
     * normally means no such view was found; the exception is how a match is reported.
     */
    public static void checkNestedScrollingChild(View view) throws NestedScrollException {
        if (view instanceof NestedScrollingChild) {
            if (AppUtils.isViewVisible(view)) {
                throw new NestedScrollException(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, j = viewGroup.getChildCount(); i < j; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof NestedScrollingChild) {
                    if (AppUtils.isViewVisible(childAt)) {
                        throw new NestedScrollException(childAt);
                    }
                }
                checkNestedScrollingChild(childAt);
            }
        }
    }

    /**
     * Each point is a list whose index 1 is a value and whose index 2 is a weight. Only non-null
     * points with more than two entries and a positive weight count. Example:
     * [[0,3,2],[0,5,0.5],[0,1,-1]] gives 2.
     */
    public static int countPoints(ArrayList<ArrayList<Float>> points) {
        int countPoints = 0;
        for (int idxPoint = 0; idxPoint < points.size(); ++idxPoint) {
            ArrayList<Float> point = points.get(idxPoint);
            if (point != null && point.size() > 2 && point.get(2) > 0) {
                ++countPoints;
            }
        }
        return countPoints;
    }

    /**
     * Adds the positive weights of the counted points as floats and rounds once at the end, so the
     * same example gives 2 + 0.5 = 2.5, which rounds to 3.
     */
    public static int sumWeights(ArrayList<ArrayList<Float>> points) {
        float sumWeights = 0;
        for (int idxPoint = 0; idxPoint < points.size(); ++idxPoint) {
            ArrayList<Float> point = points.get(idxPoint);
            if (point != null && point.size() > 2 && point.get(2) > 0) {
                sumWeights += point.get(2);
            }
        }

        return (int) Math.round(sumWeights);
    }


    /**
     * Sums value times weight over the same points before rounding: for that example, 3*2 + 5*0.5
     * = 8.5, which rounds to 9.
     */
    public static int sumWeightedValues(ArrayList<ArrayList<Float>> points) {
        float sumWeightedValues = 0;
        for (int idxPoint = 0; idxPoint < points.size(); ++idxPoint) {
            ArrayList<Float> point = points.get(idxPoint);
            if (point != null && point.size() > 2 && point.get(2) > 0) {
                float weight = point.get(2);
                sumWeightedValues += point.get(1) * weight;
            }
        }

        return (int) Math.round(sumWeightedValues);
    }

    @SuppressLint("SdCardPath")
    @NonNull
    public static String getCacheDirPath(@NonNull Context context) {

        // Uses the path of the File from dv_2.lx(context) when it is non-null. Otherwise it uses
        // the File from dv_2.lx called with the app's data files path and 0. If both give null, or
        // anything throws, it falls back to "/sdcard/".
        try {
            String result;
            if (dv_2.lx(context) != null) {
                result = dv_2.lx(context).getPath();
            } else {
                File file = dv_2.lx(context, "/data/data/" + context.getPackageName()
                        + "/files/", 0);
                if (file != null) {
                    result = file.getPath();
                } else {
                    result = null;
                }
            }

            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            vd.lx(e);
        }

        // The fallback keeps the result non-null as @NonNull promises, and getCrashLogDir builds
        // its path beneath whatever is returned.
        return "/sdcard/"; // fallback path
    }

    /**
     * Adds "unique_key" to the payload only when crash_time > 0, the reporter's aid parses to a
     * positive int, the device id is non-empty and not "0", and crashType has a non-empty
     * tag.
     */
    public static void addUniqueKey(JsonPayload record, LogRecordBuilder payload, CrashType crashType) {
        // The key has the form "android_" + aid + "_" + device id + "_" + crash time + "_" +
        // crashType's string form; aid 1234, device "abc" and crash_time 5000 give
        // "android_1234_abc_5000_" followed by that string. A non-numeric aid is passed to
        // reportNpthError and treated as 0, so no key is added, and a null payload json also skips
        // the write.
        JSONObject recordJson = record.json;
        if (recordJson != null && crashType != null) {
            long crashTime = recordJson.optLong("crash_time");
            CrashReporter reporter = SdkHolder.reporter;
            Object aidValue;
            String aid;
            if (reporter != null && (aidValue = reporter.getCommonParams().get("aid")) instanceof String) {
                aid = (String) aidValue;
            } else {
                aid = null;
            }
            int aidNumber = 0;
            if (!TextUtils.isEmpty(aid)) {
                try {
                    aidNumber = Integer.parseInt(aid);
                } catch (NumberFormatException e) {
                    reportNpthError(e);
                }
            }
            String deviceId = SdkHolder.getDeviceIdProvider().getDeviceId();
            if (crashTime > 0L && aidNumber > 0 && !TextUtils.isEmpty(deviceId) && !"0".equals(deviceId) && !TextUtils.isEmpty(crashType.tag)) {
                try {
                    String uniqueKey = "android_" + aidNumber + "_" + deviceId + "_" + crashTime + "_" + crashType;
                    JSONObject payloadJson = payload.json;
                    if (payloadJson != null) {
                        payloadJson.put("unique_key", uniqueKey);
                    }
                } catch (JSONException e) {
                    vd.lx(e);
                }
            }
        }
    }

    public static StringBuilder newBuilder(String text) {
        // Delegates to SolarTermDates.builderOf, the same call buildLunarDate uses when adding
        // term dates.
        return SolarTermDates.builderOf(text);
    }

    public static String urlDecode(String url) {
        // Decodes %XX escapes as UTF-8 and turns "+" into a space. Null or empty input is returned
        // unchanged. The result is null when decoding throws, for example on a malformed escape
        // such as "%G1", after the error class name is logged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String decodedString = null;
        try {
            decodedString = URLDecoder.decode(url, "UTF-8");
        } catch(Throwable t) {
            LogUtil.logError("StringUtils", "unsupport decoding, err: " + t.getClass().getSimpleName());
        }

        return decodedString;
    }

    public static void closeStream(Closeable closeable) {
        // Works like closeQuietly, except that a failure to close is passed to Logger.logException
        // instead of being ignored.
        if(closeable != null) {
            try {
                closeable.close();
            } catch(Throwable t) {
                Logger.logException(t);
            }
        }
    }

    /**
     * Sends an HTTPS POST and reports through listener: onSuccess with the UTF-8 body for status
     * 200, and onFailure for a null URL, a null connection, any other status or any exception.
     * When network is given, the connection is opened through it; otherwise it uses the default
     * route. An exception thrown by onSuccess itself is caught and followed by onFailure.
     */
    public static void postRequest(Network network, String strUrl,
                                   String postBody, ResultListener listener) {

        if(strUrl == null) {
            listener.onFailure();
            return;
        }

        InputStream is = null;
        OutputStream os = null;
        HttpsURLConnection connection = null;
        try {
            if (network != null) {
                URLConnection ur = network.openConnection(new URL(strUrl));
                // The cast requires an https URL: an http URL yields a connection that is not an
                // HttpsURLConnection, and the resulting ClassCastException becomes onFailure.
                connection = (HttpsURLConnection) ur;
            } else {
                URLConnection ur = new URL(strUrl).openConnection();
                connection = (HttpsURLConnection) ur;
            }
            if(connection == null) {
                listener.onFailure();
                return;
            }
            connection.setRequestMethod("POST");
            // Both timeouts are 10 seconds, so a stalled server fails the request after at most
            // that long for the connect or for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.setDefaultUseCaches(false);
            if(postBody != null) {
                connection.setDoOutput(true); // 需要POST
                os = connection.getOutputStream();
                // getBytes() uses the platform default charset, which on Android is UTF-8.
                os.write(postBody.getBytes());
                os.flush();
            }
            connection.connect();
            int returnCode = connection.getResponseCode();
            if(returnCode == 200) {
                is = connection.getInputStream();
                // The whole body is gathered in memory in 2048-byte chunks before it is decoded.
                byte[] data = new byte[2048];
                ByteArrayOutputStream sb = new ByteArrayOutputStream();
                while (true) {
                    int byteLen = is.read(data);
                    // read returns -1 at end of stream, which ends the loop and delivers the
                    // collected bytes decoded as one text, so no character is split between reads.
                    if(byteLen > 0) {
                        sb.write(data, 0, byteLen);
                    } else {
                        listener.onSuccess(new String(sb.toByteArray(), StandardCharsets.UTF_8));
                        break;
                    }
                }
            } else {
                listener.onFailure();
            }
        } catch(Throwable t) {
            listener.onFailure();
        } finally {
            // Cleanup runs on every path, including the early return for a null connection. An
            // IOException from closing a stream is rethrown as RuntimeException and reaches the
            // caller after the listener has already been called.
            if(connection != null) {
                connection.disconnect();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch(IOException ioe) {
                throw new RuntimeException(ioe);
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch(IOException ioe1) {
                throw new RuntimeException(ioe1);
            }
        }
    }
}
