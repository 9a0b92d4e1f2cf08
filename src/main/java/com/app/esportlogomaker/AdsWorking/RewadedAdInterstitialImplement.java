/*
 * Loads a rewarded interstitial ad into the static MainActivity.rewardedInterstitialAd field. On
 * load it registers a full-screen callback in which showing and failing to show only log.
 * Dismissal posts an "onAdClosed_video" AdMessageEvent, clears the shared field and loads again.
 * That is the same message the rewarded loader sends, so subscribers cannot tell the two apart by
 * the message text alone. A failed load clears the field and logs a fixed tag message without
 * retrying, so the next attempt waits for another RewadedAdLoadCall.
 */
package com.app.esportlogomaker.AdsWorking;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.esportlogomaker.MainActivity;
import com.app.esportlogomaker.R;
import com.app.esportlogomaker.eventes.AdMessageEvent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import org.greenrobot.eventbus.EventBus;

public class RewadedAdInterstitialImplement {

    private static final String TAG = "RewadedAdInterstitialImplement";
    Context context;
    private RewardedInterstitialAd rewardedInterstitialAd;

    public RewadedAdInterstitialImplement(Context context, RewardedInterstitialAd rewardedInterstitialAd) {
        this.context = context;
        this.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    public void RewadedAdLoadCall() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the googleRewardedAdInterstitial string resource; the
        // callbacks run when the asynchronous load finishes.
        RewardedInterstitialAd.load(context, context.getResources().getString(R.string.googleRewardedAdInterstitial), adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                // The ad is published before the callback is attached, and both lines act on the
                // same object, so the handlers below cover whatever code shows it.
                MainActivity.rewardedInterstitialAd = ad;
                MainActivity.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // A show failure leaves the shared field set, so the same ad stays available.
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.i(TAG, "onAdFailedToShowFullScreenContent");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.i(TAG, "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.i(TAG, "onAdDismissedFullScreenContent");
                        EventBus.getDefault().post(new AdMessageEvent("onAdClosed_video"));
                        // The field is cleared after the event is posted, then a fresh load
                        // replaces the consumed ad.
                        MainActivity.rewardedInterstitialAd = null;
                        RewadedAdLoadCall();
                    }
                });

            }

            // The LoadAdError details are not logged here, only the fixed text, and no new load is
            // requested.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when the rewarded interstitial ad fails to load.
                MainActivity.rewardedInterstitialAd = null;
                Log.e(TAG, "onAdFailedToLoad");
            }
        });
    }

}
