// Stand-in for com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd (Google
// Mobile Ads SDK): load always succeeds, the callback getting a new ad on the main thread; show
// puts nothing over the app and reports, on the main thread, the ad shown, its reward (one
// "reward") earned, and the ad dismissed.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedInterstitialAdLoadCallback callback) {
        // Ignores the ad unit and request and never fails, unlike the SDK, which fetches an ad and
        // can report a load failure.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedInterstitialAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        Handler main = new Handler(Looper.getMainLooper());
        if (callback != null) main.post(callback::onAdShowedFullScreenContent);
        main.post(() -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
        if (callback != null) main.post(callback::onAdDismissedFullScreenContent);
    }
}
