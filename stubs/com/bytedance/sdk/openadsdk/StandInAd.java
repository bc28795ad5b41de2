// STAND-IN for the Pangle/GroMore ad SDK (see TTAdSdk): the one placeholder ad behind every ad type.
// Its view is a solid orange shape with the word "Ad". Results are posted to the main looper, as the
// SDK calls back on the main thread. Full-screen and reward ads show as a full-screen dialog: back
// (or dismiss) closes it, a tap counts as a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import java.util.ArrayList;
import java.util.List;

final class StandInAd implements TTFeedAd, TTFullScreenVideoAd, TTRewardVideoAd, CSJSplashAd, MediationNativeManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String codeId;
    private boolean shown;
    private boolean closed;
    private MediationAdEcpmInfo showEcpm;
    private MediationExpressRenderListener renderListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;
    private SplashAdListener splashListener;

    private StandInAd(Context context, AdSlot slot) {
        this.context = context;
        this.codeId = slot == null ? "" : slot.getCodeId();
    }

    static TTAdNative nativeFor(Context context) {
        return new TTAdNative() {
            @Override
            public void loadFeedAd(AdSlot slot, FeedAdListener l) {
                MAIN.post(() -> {
                    if (TTAdSdk.loadsFail) { l.onError(-1, "stand-in load failed"); return; }
                    List<TTFeedAd> ads = new ArrayList<>();
                    // Always yields max(1, adCount) ads on the next main-loop turn unless
                    // TTAdSdk.loadsFail is set, whereas the SDK loads from the network and may
                    // return fewer or fail.
                    for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new StandInAd(context, slot));
                    l.onFeedAdLoad(ads);
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
                MAIN.post(() -> {
                    if (TTAdSdk.loadsFail) { l.onError(-1, "stand-in load failed"); return; }
                    StandInAd ad = new StandInAd(context, slot);
                    l.onFullScreenVideoAdLoad(ad);
                    l.onFullScreenVideoCached();
                    l.onFullScreenVideoCached(ad);
                });
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
                MAIN.post(() -> {
                    if (TTAdSdk.loadsFail) { l.onError(-1, "stand-in load failed"); return; }
                    StandInAd ad = new StandInAd(context, slot);
                    l.onRewardVideoAdLoad(ad);
                    l.onRewardVideoCached();
                    l.onRewardVideoCached(ad);
                });
            }

            @Override
            public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
                // The timeout argument is ignored here; the SDK fails the splash load once it runs
                // out, but this stub answers on the next main-loop turn.
                MAIN.post(() -> {
                    if (TTAdSdk.loadsFail) { l.onSplashLoadFail(new CSJAdError(-1, "stand-in load failed")); return; }
                    StandInAd ad = new StandInAd(context, slot);
                    l.onSplashLoadSuccess(ad);
                    l.onSplashRenderSuccess(ad);
                });
            }
        };
    }

    private TextView placeholder(Context c, Runnable onClick) {
        TextView view = new TextView(c);
        view.setText("Ad");
        view.setTextSize(28);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE65100);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    private void markShown() {
        shown = true;
        // The show eCPM is always "0" under "pangle" here; the SDK reports the network and price
        // of the ad that actually won.
        showEcpm = new MediationAdEcpmInfo("pangle", codeId, "0");
    }

    // MediationNativeManager
    @Override public boolean isReady() { return !shown; }
    @Override public boolean isExpress() { return true; }
    @Override public MediationAdEcpmInfo getShowEcpm() { return showEcpm; }
    @Override public MediationNativeManager getMediationManager() { return this; }

    // TTFeedAd
    @Override public String getButtonText() { return "Ad"; }
    @Override public void setExpressRenderListener(MediationExpressRenderListener listener) { renderListener = listener; }

    @Override
    public void render() {
        MAIN.post(() -> {
            if (renderListener == null) return;
            MediationExpressRenderListener l = renderListener;
            // The slot's express size is ignored: the stub always renders full width at 120 dp and
            // reports width -1, where the SDK renders to the size set with
            // setExpressViewAcceptedSize.
            int height = (int) (120 * context.getResources().getDisplayMetrics().density);
            TextView view = placeholder(context, l::onAdClick);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            l.onRenderSuccess(view, -1, height, true);
            if (view.getParent() != null) {
                markShown();
                l.onAdShow();
            }
        });
    }

    // TTFullScreenVideoAd and TTRewardVideoAd
    @Override public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) { fullScreenListener = l; }
    @Override public void setRewardAdInteractionListener(RewardAdInteractionListener l) { rewardListener = l; }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        showDialog(activity, false);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (!showDialog(activity, true) && rewardListener != null) rewardListener.onVideoError();
    }

    private boolean showDialog(Activity activity, boolean reward) {
        if (activity == null || activity.isFinishing() || shown) return false;
        markShown();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, () -> {
            if (reward && rewardListener != null) rewardListener.onAdVideoBarClick();
            if (!reward && fullScreenListener != null) fullScreenListener.onAdVideoBarClick();
        }));
        dialog.setOnDismissListener(d -> {
            if (reward && rewardListener != null) {
                rewardListener.onVideoComplete();
                // Every dismissal grants the reward here, even one right after the show, unlike
                // the SDK, which grants it only once the reward condition is met.
                rewardListener.onRewardArrived(true, 0, new Bundle());
                rewardListener.onAdClose();
            } else if (!reward && fullScreenListener != null) {
                fullScreenListener.onVideoComplete();
                fullScreenListener.onAdClose();
            }
        });
        dialog.show();
        if (reward && rewardListener != null) rewardListener.onAdShow();
        if (!reward && fullScreenListener != null) fullScreenListener.onAdShow();
        return true;
    }

    // CSJSplashAd
    @Override public void setSplashAdListener(SplashAdListener l) { splashListener = l; }

    @Override
    public void showSplashView(ViewGroup container) {
        markShown();
        container.removeAllViews();
        container.addView(placeholder(container.getContext(), () -> {
            if (splashListener != null) splashListener.onSplashAdClick(this);
            closeSplash(3);
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (splashListener != null) splashListener.onSplashAdShow(this);
        MAIN.postDelayed(() -> closeSplash(2), 5000);
    }

    private void closeSplash(int type) {
        if (closed) return;
        closed = true;
        if (splashListener != null) splashListener.onSplashAdClose(this, type);
    }
}
