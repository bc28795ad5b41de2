/*
 * Checks the converters that flatten SDK objects into SparseArray maps keyed by integers, and read
 * them back. An AdSlot with every tested field set must survive toSparseArray followed by
 * toAdSlot. A TTAdConfig with a custom controller flattens into nested arrays whose controller
 * answers are Suppliers read lazily. The dislike wrapper reads its filter words from a function.
 * The last test checks which template TemplateProvider.getTemplate returns for each code.
 */
package com.bytedance.sdk.openadsdk.ez;

import static org.junit.Assert.*;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateProvider;
import com.bytedance.sdk.openadsdk.ez.dislike.DislikeInfoWrapper;
import com.bytedance.sdk.openadsdk.ez.params.AdConfigConverter;
import com.bytedance.sdk.openadsdk.ez.params.AdSlotConverter;
import com.bytedance.sdk.openadsdk.ez.params.LocationProviderWrapper;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Function;
import java.util.function.Supplier;

import shared.valueset.api.core.impl.holder.Holder;

@RunWith(RobolectricTestRunner.class)
public class EzBridgeTest {
    @Test
    public void adSlotRoundTrip() {
        // A lambda instance, so assertSame can prove the mediation slot comes back as the same
        // object.
        IMediationAdSlot mediation = key -> null;
        // Width 320 is set but only the height is checked; 50.5 has a fraction, so a height cut to
        // an int would fail the exact compare.
        AdSlot slot = new AdSlot.Builder().setCodeId("code").setCreativeId("creative").setAdId("ad")
                .setExpressViewAcceptedSize(320f, 50.5f).setAdLoadType(TTAdLoadType.PRELOAD)
                .setRewardName("coins").setRewardAmount(5).setExternalABVid(7, 8)
                .setMediationAdSlot(mediation).supportRenderControl().build();
        // Round trip through the keyed array; each getter below must return what the builder set.
        AdSlot back = AdSlotConverter.toAdSlot(AdSlotConverter.toSparseArray(slot));
        assertEquals("code", back.getCodeId());
        assertEquals("creative", back.getCreativeId());
        assertEquals("ad", back.getAdId());
        assertEquals(50.5f, back.getExpressViewAcceptedHeight(), 0f);
        assertEquals(TTAdLoadType.PRELOAD, back.getAdLoadType());
        assertEquals("coins", back.getRewardName());
        assertEquals(5, back.getRewardAmount());
        assertArrayEquals(new int[]{7, 8}, back.getExternalABVid());
        assertSame(mediation, back.getMediationAdSlot());
        // isSupportRenderConrol is the getter's declared name; supportRenderControl() above must
        // set it.
        assertTrue(back.isSupportRenderConrol());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void configControllerLocationAndDislike() {
        // Location use is refused while a location is still supplied, so the converter must carry
        // both answers separately.
        TTCustomController controller = new TTCustomController() {
            @Override public boolean isCanUseLocation() { return false; }
            @Override public LocationProvider getTTLocation() {
                return new LocationProvider() {
                    public double getLatitude() { return 31.2; }
                    public double getLongitude() { return 121.5; }
                };
            }
        };
        SparseArray<Object> config = AdConfigConverter.toSparseArray(
                new TTAdConfig.Builder().appId("5001").customController(controller).build());
        // Key 261001 carries the app id given to the builder, and 261012 the nested controller
        // array.
        assertEquals("5001", config.get(261001));
        SparseArray<Object> custom = (SparseArray<Object>) config.get(261012);
        // Entries are Suppliers, so the controller is asked only when get() runs; both 262101 and
        // 262121 read false for this controller.
        assertFalse(((Supplier<Boolean>) custom.get(262101)).get());
        assertFalse(((Supplier<Boolean>) custom.get(262121)).get());
        SparseArray<Object> location = ((Supplier<SparseArray<Object>>) custom.get(262102)).get();
        // The supplied location array is wrapped back into a LocationProvider; only its longitude,
        // 121.5, is checked.
        LocationProvider back = new LocationProviderWrapper(new Holder(location).build());
        assertEquals(121.5, back.getLongitude(), 0);

        Function<SparseArray<Object>, Object> word = in -> null;
        SparseArray<Object> dislike = new SparseArray<>();
        // Key 243001 holds the list of filter word functions; two entries must give two filter
        // words.
        dislike.put(243001, Arrays.asList(word, word));
        assertEquals(2, new DislikeInfoWrapper(in -> dislike).getFilterWords().size());
        // A null source yields an empty list, not null or an exception.
        assertTrue(new DislikeInfoWrapper(null).getFilterWords().isEmpty());
    }

    @Test
    public void templateForEachCode() {
        TemplateProvider provider = new TemplateProvider();
        // Code 2 is the row layout, marked with sdk_version 2.0.0, while code 5 carries 1.0.0.
        String row = provider.getTemplate(null, 0, 2);
        assertTrue(provider.getTemplate(null, 0, 5).contains("sdk_version: \"1.0.0\""));
        // Codes 3 and 16 must give the very same template.
        assertEquals(provider.getTemplate(null, 0, 3), provider.getTemplate(null, 0, 16));
        assertTrue(provider.getTemplate(null, 0, 4).contains("\"template_info\""));
        assertTrue(provider.getTemplate(null, 0, 15).contains("muteSrc"));
        assertTrue(row.contains("sdk_version: \"2.0.0\""));
        // An unknown code falls back to the row layout.
        assertEquals(row, provider.getTemplate(null, 320, 99));
        // Codes 4 and 15 have templates of their own, so neither may equal the fallback row.
        assertNotEquals(row, provider.getTemplate(null, 0, 4));
        assertNotEquals(row, provider.getTemplate(null, 0, 15));
    }
}
