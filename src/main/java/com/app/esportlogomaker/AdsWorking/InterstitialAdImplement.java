/*
 * Loads a Google Mobile Ads interstitial and publishes it through the static
 * MainActivity.interstitialAd field so other code can show it. A successful load attaches a
 * full-screen callback. That callback clears the shared field once the ad is shown. On dismissal
 * it posts an "onAdClosed" AdMessageEvent on the default EventBus and starts the next load. A
 * failed load also clears the field and calls InterstitialAdLoadCall again at once, so after the
 * first call a new request follows every dismissal and every failure.
 */
package com.app.esportlogomaker.AdsWorking;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.esportlogomaker.MainActivity;
import com.app.esportlogomaker.R;
import com.app.esportlogomaker.eventes.AdMessageEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.greenrobot.eventbus.EventBus;

public class InterstitialAdImplement {

    private static final String TAG = "InterstitialAdImplement";
    Context context;
    InterstitialAd interstitialAd;

    public InterstitialAdImplement(Context context, InterstitialAd interstitialAd) {
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    public void InterstitialAdLoadCall() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the googleInterstitial string resource; the load runs
        // asynchronously and answers only through the callback object passed here.
        InterstitialAd.load(context, context.getResources().getString(R.string.googleInterstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The loaded ad is written to the shared static field, not to this object's
                // interstitialAd field.
                MainActivity.interstitialAd = ad;

                Log.i(TAG, "onAdLoaded");

                MainActivity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d(TAG, "The ad was dismissed.");
                        EventBus.getDefault().post(new AdMessageEvent("onAdClosed"));
                        // Starting a new load here lets a fresh ad replace the one whose reference
                        // was cleared when it was shown.
                        InterstitialAdLoadCall();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Set the reference to null so the ad isn't
                        // shown a second time.
                        MainActivity.interstitialAd = null;
                        Log.d(TAG, "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Clearing first lets code that checks for null see that no ad is ready.
                MainActivity.interstitialAd = null;
                // Each failure sends another request straight away, so requests repeat until one
                // loads.
                InterstitialAdLoadCall();
            }
        });
    }
}
