/*
 * Static helpers for an ad adapter bridge: RSA key handling around one cached key pair, MD5 and
 * hex formatting, payload decryption with keys from two key stores, color blending in linear RGB,
 * cached modular-exponent values, reflection lookups, small file and JSON helpers, ByteBuffer XOR
 * and array copying, Lottie animatable-value parsing, and a loader entry point. The cached statics
 * rsaKeyPair, encodedACache and encodedBCache are unsynchronized and shared by every caller.
 * generateRsaKeyPair must succeed once before getPublicKeyString or rsaEncryptWithPrivate can
 * return anything but null. loadGdtAdapterPlugin either hands a SparseArray of arguments to a
 * supplied function or falls back to OriginLoaderCallback.
 */
package adn.gdt.bridge.util;

import OooOO0O.OooO0OO.OooO00o.o0000Oo.o00oO0o;
import OooOO0O.OooO0OO.OooO00o.o0000Oo.o0000oo;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.system.Os;
import android.text.TextUtils;
import android.util.SparseArray;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.List;
import java.util.function.Function;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

import adn.common.base.internal.AdEventBridge;
import adn.crypto.codec.text.ByteEncoder;
import adn.crypto.primary.cipher.impl.PrimaryCipher;
import adn.crypto.primary.cipher.impl.PrimaryKeyStore;
import adn.crypto.primary.cipher.params.PrimaryKeyParams;
import adn.crypto.secondary.cipher.impl.SecondaryCipher;
import adn.crypto.secondary.cipher.impl.SecondaryKeyStore;
import adn.crypto.secondary.cipher.params.SecondaryKeyParams;

/**
 * gdt工具类
 *
 */
public class GdtUtils {

    /**
     * Set only by generateRsaKeyPair and never cleared here; the export and encryption helpers
     * return null while it is unset.
     */
    public static KeyPair rsaKeyPair;

    public static KeyPair generateRsaKeyPair() {
        try {
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
            // A new 2048-bit generator is built on every call, but only the first successful call
            // stores a pair; later calls return that same stored pair.
            keyPairGen.initialize(2048, new SecureRandom());

            if (null == rsaKeyPair) {
                rsaKeyPair = keyPairGen.generateKeyPair();
            }
            return rsaKeyPair;
        } catch (Exception e) {
            // Any failure yields null instead of an exception and leaves rsaKeyPair as it was.
            return null;
        }
    }

    public static String getPublicKeyString() {
        if (null == rsaKeyPair) {
            return null;
        }
        PublicKey publicKey = rsaKeyPair.getPublic();
        if (null == publicKey) {
            return null;
        }
        String publicKeyStr = null;
        try {
            // The key's encoded bytes are turned into text by ByteEncoder with the UTF-8 charset
            // name; any exception there becomes null.
            publicKeyStr = ByteEncoder.encode(publicKey.getEncoded(), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return null;
        }
        return publicKeyStr;
    }

    public static String rsaEncryptWithPrivate(String data) {
        String ret = null;
        if (TextUtils.isEmpty(data) || null == rsaKeyPair) {
            return ret;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Encrypts with the private key; with the 2048-bit pair from generateRsaKeyPair the
            // limit works out to 2048/8 - 11 = 245 UTF-8 bytes, and longer input makes doFinal
            // throw, which prints the trace and returns null.
            cipher.init(Cipher.ENCRYPT_MODE, rsaKeyPair.getPrivate());
            // RSA算法加密要求原始数据长度不能超过密钥长度/8-11
            byte[] result = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            ret = ByteEncoder.encode(result, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the 16-byte MD5 digest as 32 hex characters; masking with 0xff keeps negative bytes
     * positive and single digits get a leading zero, so byte 0x0A becomes "0a" (or "0A" when
     * isUpper).
     */
    public static String md5Hex(byte[] data, boolean isUpper) {
        String md5Str = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            byte[] byteDigest = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : byteDigest) {
                int result = b & 0xff;
                String temp = Integer.toHexString(result);
                if (isUpper) {
                    temp = temp.toUpperCase();
                }
                if (temp.length() == 1) {
                    builder.append("0");
                }
                builder.append(temp).append("");
            }
            md5Str = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        return md5Str;
    }


    /**
     * Uses the PrimaryKeyStore key as both key and IV for PrimaryCipher and builds the string with
     * the platform default charset; any exception from the key store or cipher reaches the caller.
     */
    public static String decryptWithKey(byte[] data) throws Exception {
        byte[] bKey = PrimaryKeyStore.getKey();
        // 同一份密钥同时用作 key 与 IV
        byte[] cipherKey = bKey;

        byte[] iv = bKey;

        byte[] decryptedData = PrimaryCipher.decrypt(cipherKey, iv, data);
        return new String(decryptedData);
    }


    /**
     * 将 [0,1] 的 sRGB 值转换为 [0,1] 的线性 RGB 值.
     *
     * @param c 的值属于 [0, 1]
     * @return 的值属于 [0, 1]
     */
    public static float sRgbToLinear(float c) {
        // Linear segment below the threshold, power curve above; for example 0.04 maps to about
        // 0.0031 and 0.5 maps to about 0.214.
        return (c <= 0.04045f) ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * 将 [0,1] 的线性 RGB 值转换为 [0,1] 的 sRGB 值.
     *
     * @param c 的值属于 [0, 1]
     * @return 的值属于 [0, 1]
     */
    public static float linearToSRgb(float c) {
        // Inverse of sRgbToLinear; 0.214 maps back to about 0.5, so a round trip keeps the value
        // up to float rounding.
        return (c <= 0.0031308f) ? c * 12.92f : (float) (Math.pow(c, 1.0f / 2.4f) * 1.055f - 0.055f);
    }

    /**
     * 颜色差值
     *
     * @param t     [0,1] 差值位置
     * @param start 如：0xFFFF0000
     * @param end   如：0x00FF0000
     */
    public static int interpolateColor(
            float t,
            int start,
            int end) {
        // Equal colors return unchanged, which also avoids the float round trip shifting a channel
        // by rounding.
        if (start == end) {
            return start;
        }

        // Alpha is only scaled to [0,1]; only the RGB channels pass through sRgbToLinear, so the
        // blend runs in linear light.
        float startA = Color.alpha(start) / 255.0f;
        float startR = sRgbToLinear(Color.red(start) / 255.0f);
        float startG = sRgbToLinear(Color.green(start) / 255.0f);
        float startB = sRgbToLinear(Color.blue(start) / 255.0f);

        float endA = Color.alpha(end) / 255.0f;
        float endR = sRgbToLinear(Color.red(end) / 255.0f);
        float endG = sRgbToLinear(Color.green(end) / 255.0f);
        float endB = sRgbToLinear(Color.blue(end) / 255.0f);

        // 在线性空间中对 RGBA 分量插值
        float a = AdEventBridge.interpolate(endA, startA, t, startA);
        float r = AdEventBridge.interpolate(endR, startR, t, startR);
        float g = AdEventBridge.interpolate(endG, startG, t, startG);
        float b = AdEventBridge.interpolate(endB, startB, t, startB);

        // Each channel goes back to sRGB, is scaled to 0..255, rounded and packed as ARGB; for
        // example a=1, r=1, g=b=0 packs to 0xFFFF0000.
        return (Math.round(a * 255) << 24)
                | (Math.round(linearToSRgb(r) * 255) << 16)
                | (Math.round(linearToSRgb(g) * 255) << 8)
                | Math.round(linearToSRgb(b) * 255);
    }


    public static byte[] modulusBytes, exponentBytes;
    /**
     * Holds the result of computeEncodedA after its first call; null means it has not been
     * computed yet.
     */
    public static byte[] encodedACache;

    /**
     * Computes the value from PrimaryKeyParams once and returns the BigInteger.toByteArray form,
     * big-endian two's complement, which gains a leading zero byte when the top bit is set;
     * concurrent first calls may each compute and store an equal result.
     */
    public static byte[] computeEncodedA() {
        byte[] cache = encodedACache;
        if (cache != null) {
            return cache;
        }

        // base^exponent mod modulus
        BigInteger bigA = new BigInteger(PrimaryKeyParams.base);
        BigInteger bigB = new BigInteger(PrimaryKeyParams.exponent);
        BigInteger bigC = new BigInteger(PrimaryKeyParams.modulus);

        return encodedACache = bigA.modPow(bigB, bigC).toByteArray();
    }

    /**
     * Holds the result of computeEncodedB after its first call; null means it has not been
     * computed yet.
     */
    public static byte[] encodedBCache;

    /**
     * Same computation as computeEncodedA but from SecondaryKeyParams, cached separately in
     * encodedBCache.
     */
    public static byte[] computeEncodedB() {
        byte[] cache = encodedBCache;
        if (cache != null) {
            return cache;
        }

        // base^exponent mod modulus
        BigInteger bigA = new BigInteger(SecondaryKeyParams.base);
        BigInteger bigB = new BigInteger(SecondaryKeyParams.exponent);
        BigInteger bigC = new BigInteger(SecondaryKeyParams.modulus);

        return encodedBCache = bigA.modPow(bigB, bigC).toByteArray();
    }

    /**
     * Finds a method declared directly on cls, not inherited, makes it accessible, and rethrows
     * any failure, such as NoSuchMethodException, unwrapped even though no checked exception is
     * declared.
     */
    public static Method getDeclaredMethodSafe(Class<?> cls, String name,
                                               Class<?>[] parameterTypes) {
        final Method method;
        try {
            method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);

            return method;
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    /**
     * The cast to the inferred T lets the original Throwable be thrown as is; the RuntimeException
     * return type only lets callers write throw and is never actually returned.
     */
    private static <T extends Throwable> RuntimeException
    sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }


    /**
     * 回退到原始加载器的回调
     * **/
    public interface OriginLoaderCallback {
        /**
         * Run by loadGdtAdapterPlugin whenever the plugin path is not taken.
         */
        void useOriginLoader();
    }


    /**
     * Writes each byte as two hex digits followed by suffix, including after the last byte; {0x0A,
     * 0xFF} with ":" gives "0a:ff:", and an empty array gives "".
     */
    public static String bytesToHexWithSuffix(byte[] array, String suffix, boolean isUpperCase) {
        StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            int i = b & 0xff;
            String temp = Integer.toHexString(i);
            if (isUpperCase) {
                temp = temp.toUpperCase();
            }

            if (temp.length() == 1) {
                sb.append("0");
            }
            sb.append(temp).append(suffix);
        }
        return sb.toString();
    }


    /**
     * 为文件添加其他用户的可执行权限位，仅 API 23 及以上生效
     */
    public static boolean makeFileExecutable(File file) {
        // Below API 23 the file is left untouched and false is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                int mode = Os.stat(file.getAbsolutePath()).st_mode;
                // Bit value 1 of st_mode is the execute permission for other users; it is added
                // only when missing, and true is returned whether or not chmod ran, while any stat
                // or chmod failure returns false.
                if ((mode & 1) == 0) {
                    Os.chmod(file.getAbsolutePath(), mode | 1);
                }
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Status is always -1; with org.json a null msg removes the key, so the output then has only
     * "status".
     */
    public static String buildErrorJson(String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("status", -1);
            obj.put("message", msg);
        } catch (JSONException e) {
            //ignore
        }
        return obj.toString();
    }

    /**
     * Same shape as buildErrorJson, with a status chosen by the caller.
     */
    public static String buildStatusJson(int status, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("status", status);
            obj.put("message", msg);
        } catch (JSONException e) {
            //ignore
        }
        return obj.toString();
    }

    /**
     * Reads the whole file in 8192-char chunks with FileReader's default charset until read
     * returns -1; any error, such as a missing file, returns null, and the reader is closed in
     * finally either way.
     */
    public static String readFileText(File file) {
        String result = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            char[] buffer = new char[8192];
            int read;
            CharArrayWriter writer = new CharArrayWriter();
            while ((read = fileReader.read(buffer)) > 0) {
                writer.write(buffer, 0, read);
            }
            result = writer.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ignore) {
                }
            }
        }
        return result;
    }


    /**
     * Same output as bytesToHexWithSuffix, with splitString appended after every byte, including
     * the last.
     */
    public static String bytesToHexWithSeparator(byte[] array, String splitString, boolean isUpperCase) {
        StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            int i = b & 0xff;
            String temp = Integer.toHexString(i);
            if (isUpperCase) {
                temp = temp.toUpperCase();
            }

            if (temp.length() == 1) {
                sb.append("0");
            }
            sb.append(temp).append(splitString);
        }
        return sb.toString();
    }

    /**
     * Checks all bounds before writing, so bad input leaves every buffer untouched; otherwise it
     * XORs length bytes from the current positions of left and right into output and advances all
     * three by length, and a length of 0 changes nothing.
     */
    public static void xorBuffersChecked(ByteBuffer output, ByteBuffer left, ByteBuffer right, int length) {
        if (length < 0
                || left.remaining() < length
                || right.remaining() < length
                || output.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor " +
                    "result in out-of-bond accesses.");
        }

        for (int i = 0; i < length; i++) {
            output.put((byte) (left.get() ^ right.get()));
        }
    }

    /**
     * Identical behavior to xorBuffersChecked.
     */
    public static void xorBuffers(ByteBuffer output, ByteBuffer left, ByteBuffer right, int length) {
        if (length < 0
                || left.remaining() < length
                || right.remaining() < length
                || output.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor " +
                    "result in out-of-bond accesses.");
        }

        for (int i = 0; i < length; i++) {
            output.put((byte) (left.get() ^ right.get()));
        }
    }


    /**
     * Copies all of target into origin starting at index start, so origin is the destination; with
     * origin length 10 and target length 4, start 0 through 6 is accepted and start 7 is rejected
     * because 7 + 4 > 10, and a null target throws NullPointerException at target.length.
     */
    public static void copyBytesAt(byte[] origin, byte[] target, int start) {
        if (start < 0) {
            throw new IllegalArgumentException("start should be more than zero!");
        }
        if (origin == null || origin.length == 0) {
            throw new IllegalArgumentException("dst array should not be null or empty");
        }
        if (target.length == 0) {
            throw new IllegalArgumentException("src array should not be null or empty");
        }

        // For a start of zero or more the next check already covers this case; it only gives a
        // different message.
        if (origin.length < target.length) {
            throw new IllegalArgumentException(AdEventBridge.newBuilder("dst array length should be longer than:")
                    .append(target.length).toString());
        }
        int length = start + target.length;
        if (origin.length < length) {
            throw new IllegalArgumentException(AdEventBridge.newBuilder("start should be less than:")
                    .append(origin.length - target.length).toString());
        }
        System.arraycopy(target, 0, origin, start, target.length);
    }

    /**
     * Passes input, composition, a scale of 1, parser and false to o00oO0o.OooO00o and returns its
     * keyframes; parseColor and parseInteger go through this unscaled path.
     */
    public static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader input,
            LottieComposition composition,
            o0000oo<T> parser) throws IOException {
        return o00oO0o.OooO00o(input, composition, 1, parser, false);
    }

    public static AnimatableFloatValue parseFloat(
            JsonReader input,
            LottieComposition composition) throws IOException {
        // Defaults isDp to true, so values are scaled by Utils.dpScale().
        return parseFloat(input, composition, true);
    }

    public static AnimatableColorValue parseColor(
            JsonReader input,
            LottieComposition composition) throws IOException {
        return new AnimatableColorValue(
                parseKeyframes(input, composition, ColorParser.INSTANCE::parse));
    }

    public static AnimatableFloatValue parseFloat(
            JsonReader input,
            LottieComposition composition,
            boolean isDp) throws IOException {
        // isDp picks Utils.dpScale() or 1 as the scale, and the last argument is false, the same
        // as in parseKeyframes.
        return new AnimatableFloatValue(o00oO0o.OooO00o(input, composition,
                isDp ? Utils.dpScale() : 1f,
                FloatParser.INSTANCE::parse, false));
    }

    public static AnimatableIntegerValue parseInteger(
            JsonReader input,
            LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(
                parseKeyframes(input, composition, IntegerParser.INSTANCE::parse));
    }

    public static AnimatablePointValue parsePoint(
            JsonReader input,
            LottieComposition composition) throws IOException {
        // Points are always scaled by Utils.dpScale() and pass true as the last argument, unlike
        // the other parsers here.
        return new AnimatablePointValue(
                o00oO0o.OooO00o(input, composition,
                        Utils.dpScale(),
                        PointFParser.INSTANCE::parse, true));
    }

    /**
     * Same result as md5Hex, built through bytesToHexWithSeparator with an empty separator.
     */
    public static String md5HexSimple(byte[] data, boolean isUpper) {
        String md5Str = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            byte[] byteDigest = digest.digest();
            md5Str = bytesToHexWithSeparator(byteDigest, "", isUpper);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        return md5Str;
    }


    /**
     * Same pattern as decryptWithKey but with SecondaryKeyStore and SecondaryCipher, and it
     * declares no checked exception.
     */
    public static String decryptWithDefaultKey(byte[] data) {
        byte[] bKey = SecondaryKeyStore.getKey();
        // 同一份密钥同时用作 key 与 IV
        byte[] cipherKey = bKey;
        byte[] iv = bKey;
        byte[] strBytes = SecondaryCipher.decrypt(cipherKey, iv, data);
        return new String(strBytes);
    }

    /**
     * Identical checks and copy to copyBytesAt.
     */
    public static void copyArrayAt(byte[] origin, byte[] target, int start) {
        if (start < 0) {
            throw new IllegalArgumentException("start should be more than zero!");
        }
        if (origin == null || origin.length == 0) {
            throw new IllegalArgumentException("dst array should not be null or empty");
        }
        if (target.length == 0) {
            throw new IllegalArgumentException("src array should not be null or empty");
        }

        if (origin.length < target.length) {
            throw new IllegalArgumentException(AdEventBridge.newBuilder("dst array length should be longer than:")
                    .append(target.length).toString());
        }
        int length = start + target.length;
        if (origin.length < length) {
            throw new IllegalArgumentException(AdEventBridge.newBuilder("start should be less than:")
                    .append(origin.length - target.length).toString());
        }
        System.arraycopy(target, 0, origin, start, target.length);
    }

    /**
     * Like getDeclaredMethodSafe, but a missing method surfaces as the declared
     * NoSuchMethodException.
     */
    public static Method getAccessibleMethod(Class<?> cls, String name,
                                             Class<?>[] parameterTypes) throws NoSuchMethodException {
        Method method = cls.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * Identical behavior to readFileText.
     */
    public static String readFileContent(File file) {
        String result = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            char[] buffer = new char[8192];
            int read;
            CharArrayWriter writer = new CharArrayWriter();
            while ((read = fileReader.read(buffer)) > 0) {
                writer.write(buffer, 0, read);
            }
            result = writer.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ignore) {
                }
            }
        }
        return result;
    }


    /**
     * The plugin path runs only when the extra object's load_type equals
     * "load_plugin_gdt_adapter_v2" and both onLoadProcess and context are non-null; in every other
     * case callback.useOriginLoader() runs, so callback must be non-null then.
     */
    public static void loadGdtAdapterPlugin(
            Context context,
            MediationAdSlotValueSet config,
            final Function onLoadProcess,
            Function rewardRelation,
            final OriginLoaderCallback callback) {
        final boolean loadProcess;
        final String key = "load_type";
        String loadType;
        if (config != null && config.getExtraObject() != null) {
            // The value is cast to String, so a load_type of any other type throws
            // ClassCastException.
            loadType = (String) config.getExtraObject().get(key);
        } else {
            loadType = "";
        }
        loadProcess = TextUtils.equals(loadType, "load_plugin_gdt_adapter_v2") && onLoadProcess != null;
        Object canLog = Boolean.FALSE;
        if (config != null && config.getExtraObject() != null) {
            canLog = config.getExtraObject().get("load_can_log");
        }
        // Sets the process-wide logging flag on every call, so the latest config wins; a missing
        // or non-Boolean load_can_log turns logging off.
        DebugLogger.debugEnabled = canLog instanceof Boolean && (Boolean) canLog;

        boolean result = false;
        if (loadProcess) {
            if (context != null && onLoadProcess != null) {
                SparseArray<Object> input = new SparseArray<>();
                // The array is first filled by AdEventBridge.prepareEventArray with these fixed
                // codes, then the reward object, the tag "gdt" and the context go under their own
                // keys before onLoadProcess receives it.
                AdEventBridge.prepareEventArray(20000, input, -99999987, -99999985, null);
                // An AdnAdapterBridgeWrapper is replaced by its getBridge() result; any other
                // value, null included, is stored as is.
                input.put(10010, rewardRelation instanceof AdnAdapterBridgeWrapper ? ((AdnAdapterBridgeWrapper) rewardRelation).getBridge() : rewardRelation);
                input.put(10011, "gdt");
                input.put(10000, context);
                onLoadProcess.apply(input);
                result = true;
            }
        }
        // A loadProcess with a null context leaves result false and falls back here; an exception
        // from onLoadProcess.apply propagates and skips the fallback.
        if (!loadProcess || !result) {
            // 使用原加载器加载adapter
            callback.useOriginLoader();
        }
    }


}
