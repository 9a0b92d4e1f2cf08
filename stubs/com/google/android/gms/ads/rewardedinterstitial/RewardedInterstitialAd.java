/* Stand-in for the Google Mobile Ads SDK, which is not served here: no network, no ad shown. */
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedInterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        loadCallback.answerLater(new RewardedInterstitialAd());
    }

    /**
     * Ignores the callback, unlike the SDK, which keeps it.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }
}
