// STAND-IN for the Pangle/GroMore ad SDK (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

public class AdSlot {
    private String codeId;
    private String userID;
    private int orientation;
    private int adCount = 1;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private IMediationAdSlot mediationAdSlot;
    private String adId, creativeId, ext, mediaExtra, primeRit, bidAdm, userData, rewardName;
    private boolean autoPlay, supportDeepLink, supportRenderControl, supportIconStyle;
    private float expressWidth, expressHeight;
    private int nativeAdType, adloadSeq, adType, rewardAmount;
    private int[] externalABVid;
    private TTAdLoadType adLoadType = TTAdLoadType.UNKNOWN;

    public String getCodeId() { return codeId; }
    public String getUserID() { return userID; }
    public int getOrientation() { return orientation; }
    public int getAdCount() { return adCount; }
    public int getImgAcceptedWidth() { return imgAcceptedWidth; }
    public int getImgAcceptedHeight() { return imgAcceptedHeight; }
    public IMediationAdSlot getMediationAdSlot() { return mediationAdSlot; }
    public String getAdId() { return adId; }
    public String getCreativeId() { return creativeId; }
    public String getExt() { return ext; }
    public boolean isAutoPlay() { return autoPlay; }
    public float getExpressViewAcceptedWidth() { return expressWidth; }
    public float getExpressViewAcceptedHeight() { return expressHeight; }
    public boolean isSupportDeepLink() { return supportDeepLink; }
    public boolean isSupportRenderConrol() { return supportRenderControl; }
    public String getMediaExtra() { return mediaExtra; }
    public int getNativeAdType() { return nativeAdType; }
    public int[] getExternalABVid() { return externalABVid; }
    public int getAdloadSeq() { return adloadSeq; }
    public String getPrimeRit() { return primeRit; }
    public int getAdType() { return adType; }
    public String getBidAdm() { return bidAdm; }
    public String getUserData() { return userData; }
    public TTAdLoadType getAdLoadType() { return adLoadType; }
    public String getRewardName() { return rewardName; }
    public int getRewardAmount() { return rewardAmount; }
    public boolean isSupportIconStyle() { return supportIconStyle; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setUserID(String userID) { slot.userID = userID; return this; }
        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }
        public Builder setAdCount(int adCount) { slot.adCount = adCount; return this; }
        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }
        public Builder setMediationAdSlot(IMediationAdSlot mediationAdSlot) { slot.mediationAdSlot = mediationAdSlot; return this; }
        public Builder setAdId(String v) { slot.adId = v; return this; }
        public Builder setCreativeId(String v) { slot.creativeId = v; return this; }
        public Builder setExt(String v) { slot.ext = v; return this; }
        public Builder setIsAutoPlay(boolean v) { slot.autoPlay = v; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }
        public Builder setSupportDeepLink(boolean v) { slot.supportDeepLink = v; return this; }
        public Builder supportRenderControl() { slot.supportRenderControl = true; return this; }
        public Builder setMediaExtra(String v) { slot.mediaExtra = v; return this; }
        public Builder setExternalABVid(int... v) { slot.externalABVid = v; return this; }
        public Builder setAdloadSeq(int v) { slot.adloadSeq = v; return this; }
        public Builder setPrimeRit(String v) { slot.primeRit = v; return this; }
        public Builder setAdType(int v) { slot.adType = v; return this; }
        public Builder withBid(String v) { slot.bidAdm = v; return this; }
        public Builder setUserData(String v) { slot.userData = v; return this; }
        public Builder setAdLoadType(TTAdLoadType v) { slot.adLoadType = v; return this; }
        public Builder setRewardName(String v) { slot.rewardName = v; return this; }
        public Builder setRewardAmount(int v) { slot.rewardAmount = v; return this; }
        /**
         * build() returns the one AdSlot this builder fills, so setters called afterwards still
         * change that slot and a second build() gives the same object; the SDK's builder makes a
         * new AdSlot on each build.
         */
        public AdSlot build() { return slot; }
    }
}
