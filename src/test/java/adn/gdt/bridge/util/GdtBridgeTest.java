/*
 * Robolectric tests of the GDT bridge helpers. The first test collects every SparseArray the ad
 * listeners hand to their callbacks and checks the codes in order. The second checks an RSA round
 * trip, the casing of MD5 hex, colour interpolation, and which path loadGdtAdapterPlugin takes.
 */
package adn.gdt.bridge.util;

import static org.junit.Assert.*;

import android.util.Base64;
import android.util.SparseArray;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class GdtBridgeTest {
    /**
     * JUnit creates a fresh test instance for each test, so each test starts with an empty list.
     */
    private final List<SparseArray<Object>> events = new ArrayList<>();

    private Object code(int i) {
        // Each bridge array carries its code under this one fixed key.
        return events.get(i).get(-99999987);
    }

    @Test
    public void eventsRelayedAsCodes() {
        BannerAdHolder banner = new BannerAdHolder();
        // Only the load callback is attached before onADReceive, so the receive event becomes
        // events[0]. The wrapper's event callback is attached afterwards, and events[0] is shown
        // to carry that same wrapper.
        banner.loadCallback = events::add;
        banner.bannerView = new UnifiedBannerView(RuntimeEnvironment.getApplication());
        BannerAdListener listener = new BannerAdListener(banner);
        listener.onADReceive();
        banner.adWrapper.eventCallback = events::add;
        listener.onADExposure();
        listener.onADClicked();
        listener.onADClosed();
        listener.onADLeftApplication();
        assertSame(banner.adWrapper, events.get(0).get(50005));
        AdCallbackHolder nativeAd = new AdCallbackHolder();
        nativeAd.eventCallback = events::add;
        new NativeAdListener(nativeAd).onADExposed();
        new NativeAdListener(nativeAd).onADClicked();
        RewardAdHolder reward = new RewardAdHolder();
        reward.eventCallback = events::add;
        new RewardAdListener(reward).onReward(Collections.singletonMap("amount", 5));
        // Order: banner receive, exposure, click, close and left-application, then native exposure
        // and click, then reward. Banner and native exposures share one code, as do their clicks.
        int[] expected = {60008, 60009, 60004, 60006, 60012, 60009, 60004, 60007};
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], code(i));
        // The reward's map travels in the same array as its code, under its own key.
        assertEquals(Collections.singletonMap("amount", 5), events.get(7).get(50010));
    }

    @Test
    public void rsaMd5ColourAndPluginChoice() throws Exception {
        GdtUtils.generateRsaKeyPair();
        String sealed = GdtUtils.rsaEncryptWithPrivate("hello");
        // Encryption with the private key is checked by decrypting with the public key; Base64
        // flag 0 is DEFAULT.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, GdtUtils.rsaKeyPair.getPublic());
        assertEquals("hello", new String(cipher.doFinal(Base64.decode(sealed, 0)), StandardCharsets.UTF_8));
        // getEncoded gives the public key's X.509 encoding, so the key string must be exactly its
        // Base64.
        assertArrayEquals(GdtUtils.rsaKeyPair.getPublic().getEncoded(), Base64.decode(GdtUtils.getPublicKeyString(), 0));

        byte[] abc = "abc".getBytes(StandardCharsets.UTF_8);
        // Same digest from both helpers; the boolean argument selects upper case.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", GdtUtils.md5Hex(abc, false));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", GdtUtils.md5HexSimple(abc, true));

        // t = 0 returns the start colour unchanged, and the midpoint is pinned exactly with alpha
        // kept at FF.
        assertEquals(0xFFFF0000, GdtUtils.interpolateColor(0f, 0xFFFF0000, 0xFF0000FF));
        assertEquals(0xFFBC00BC, GdtUtils.interpolateColor(0.5f, 0xFFFF0000, 0xFF0000FF));

        MediationAdSlotValueSet slot = new MediationAdSlotValueSet();
        boolean[] origin = {false};
        // Without a load_type extra, the fallback runnable runs instead of the plugin path.
        GdtUtils.loadGdtAdapterPlugin(RuntimeEnvironment.getApplication(), slot, in -> events.add((SparseArray<Object>) in), null, () -> origin[0] = true);
        assertTrue(origin[0]);
        origin[0] = false;
        slot.getExtraObject().put("load_type", "load_plugin_gdt_adapter_v2");
        // The v2 load_type takes the plugin path, which reports through the callback and does not
        // run the fallback.
        GdtUtils.loadGdtAdapterPlugin(RuntimeEnvironment.getApplication(), slot, in -> events.add((SparseArray<Object>) in), null, () -> origin[0] = true);
        assertFalse(origin[0]);
        // events is empty at the start of this test, so index 0 is the first array the plugin path
        // sent.
        assertEquals(20000, code(0));
        assertEquals("gdt", events.get(0).get(10011));
    }
}
