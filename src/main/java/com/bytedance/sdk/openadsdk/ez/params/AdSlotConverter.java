/*
 * Converts an AdSlot to an integer-keyed SparseArray and back, so slot parameters can cross the
 * bridge as keyed values. toSparseArray writes each field under its own key. toAdSlot reads the
 * same keys into a fresh AdSlot.Builder. The two load-type helpers map TTAdLoadType to and from
 * the integer stored under 260023. The mediation slot is stored as a MediationAdSlotImpl and
 * recovered through MediationSlotHolder. A key changed on one side must be changed on the other,
 * or that field is lost in a round trip.
 */
package com.bytedance.sdk.openadsdk.ez.params;

import shared.valueset.api.core.impl.holder.Holder;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.ez.dislike.FilterWordConverter;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.convert.slot.MediationAdSlotImpl;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Desc: adSlot 转 Converter
 */
public class AdSlotConverter {
    public static final SparseArray<Object> toSparseArray(AdSlot adSlot){
        // A null slot gives a new empty array instead of null.
        if (adSlot == null) return new SparseArray<>();
        Holder holder = Holder.create();
        holder.array.put(260001, adSlot.getAdId());
        holder.array.put(260002, adSlot.getCreativeId());
        holder.array.put(260003, adSlot.getExt());
        holder.array.put(260004, adSlot.getCodeId());
        holder.putBoolean(260005, adSlot.isAutoPlay());
        holder.putInt(260006, adSlot.getImgAcceptedWidth());
        holder.putInt(260007, adSlot.getImgAcceptedHeight());
        holder.array.put(260008, adSlot.getExpressViewAcceptedWidth());
        holder.array.put(260009, adSlot.getExpressViewAcceptedHeight());
        holder.putBoolean(260010, adSlot.isSupportDeepLink());
        holder.putBoolean(260011, adSlot.isSupportRenderConrol());
        // toAdSlot reads the ad count back from this same key, 2600012.
        holder.putInt(2600012, adSlot.getAdCount());
        holder.array.put(260013, adSlot.getMediaExtra());
        holder.array.put(260014, adSlot.getUserID());
        holder.putInt(260015, adSlot.getOrientation());
        holder.putInt(260016, adSlot.getNativeAdType());
        holder.array.put(260017, adSlot.getExternalABVid());
        holder.putInt(260018, adSlot.getAdloadSeq());
        holder.array.put(260019, adSlot.getPrimeRit());
        holder.putInt(260020,adSlot.getAdType());
        holder.array.put(260021, adSlot.getBidAdm());
        holder.array.put(260022, adSlot.getUserData());
        holder.array.put(260023, toLoadTypeValue(adSlot.getAdLoadType()));
        // Reward name, reward amount and icon style are Supplier lambdas, evaluated against the
        // AdSlot each time they are called.
        holder.array.put(260024, (Supplier<String>) () -> adSlot.getRewardName());
        holder.array.put(260025, (Supplier<Integer>) () -> adSlot.getRewardAmount());
        holder.array.put(260026, (Supplier<Boolean>) () -> adSlot.isSupportIconStyle());
        // The mediation key is written only when the slot has mediation settings.
        if (adSlot.getMediationAdSlot() != null) {
            holder.array.put(8260028,
                    new MediationAdSlotImpl(adSlot.getMediationAdSlot()));
        }
        return ((Holder.SparseValues) holder.build()).sparseArray();
    }

    // Resolves the IMediationAdSlot through the bridge function
    public static class MediationSlotHolder {
        public Function<SparseArray<Object>, Object> source;
        public MediationSlotHolder(Function<SparseArray<Object>, Object> source){this.source = source;}
        /**
         * A reply of any other type, or null, makes this return null, and toAdSlot passes that
         * null to setMediationAdSlot.
         */
        public IMediationAdSlot getMediationAdSlot(){
            SparseArray<Object> request = new SparseArray<>();
            request.put(-99999987, 8260031);
            Object mediationAdSlot = source.apply(request);
            if (mediationAdSlot instanceof IMediationAdSlot) {
                return (IMediationAdSlot) mediationAdSlot;
            }
            return null;
        }
    }

    /**
     * Reads each key with the accessor matching what toSparseArray wrote. For example, the express
     * view sizes are read as floats from 260008 and 260009, and the load type is read as an int
     * and then mapped by toLoadType.
     */
    public static AdSlot toAdSlot(SparseArray<Object> slotArray) {
        AdSlot.Builder builder = new AdSlot.Builder();
        Holder.SparseValues values = (Holder.SparseValues) new Holder(slotArray).build();
        // The mediation entry under 8260028 is turned into a function by
        // FilterWordConverter.asFunction. That function is only queried when getMediationAdSlot
        // runs during the builder chain below.
        MediationSlotHolder mediationSlotHolder = new MediationSlotHolder(
                FilterWordConverter.asFunction(values.objectValue(8260028, Object.class)));

        builder.setAdId(values.stringValue(260001))
                .setCreativeId(values.stringValue(260002))
                .setExt(values.stringValue(260003))
                .setCodeId(values.stringValue(260004))
                .setIsAutoPlay(values.booleanValue(260005))
                .setImageAcceptedSize(values.intValue(260006), values.intValue(260007))
                .setExpressViewAcceptedSize(values.floatValue(260008), values.floatValue(260009))
                .setSupportDeepLink(values.booleanValue(260010))
                .setAdCount(values.intValue(2600012))
                .setMediaExtra(values.stringValue(260013))
                .setUserID(values.stringValue(260014))
                .setExternalABVid(values.objectValue(260017, int[].class))
                .setAdloadSeq(values.intValue(260018))
                .setPrimeRit(values.stringValue(260019))
                .setAdType(values.intValue(260020))
                .withBid(values.stringValue(260021))
                .setUserData(values.stringValue(260022))
                .setAdLoadType(toLoadType(values.intValue(260023)))
                .setMediationAdSlot(mediationSlotHolder.getMediationAdSlot())
                .setOrientation(values.intValue(260015))
                .setRewardName(values.objectValue(260024, String.class))
                .setRewardAmount(values.intValue(260025));
        // Render control is enabled by a call that takes no argument, so the call is made only
        // when the stored flag is true. A false flag leaves the builder's default.
        if (values.booleanValue(260011)){
            builder.supportRenderControl();
        }
        return builder.build();
    }

    /**
     * Maps UNKNOWN to -1, LOAD to 3 and PRELOAD to 1. Null or any other constant gives null, which
     * is stored as is under 260023.
     */
    public static Integer toLoadTypeValue(TTAdLoadType loadType){
        if (loadType == null) return null;
        if (loadType == TTAdLoadType.UNKNOWN) return -1;
        if (loadType == TTAdLoadType.LOAD) return 3;
        if (loadType == TTAdLoadType.PRELOAD) return 1;
        return null;
    }

    /**
     * Reverses toLoadTypeValue for 3 and 1. Every other value, including the -1 written for
     * UNKNOWN, comes back as UNKNOWN. For example, 3 yields LOAD and 0 yields UNKNOWN.
     */
    public static TTAdLoadType toLoadType(int loadType){
        if (loadType == 3) return TTAdLoadType.LOAD;
        if (loadType == 1) return TTAdLoadType.PRELOAD;
        return TTAdLoadType.UNKNOWN;
    }
}
