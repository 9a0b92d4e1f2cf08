/*
 * Loads a rewarded ad and stores it in the static MainActivity.mRewardedAd field for other code to
 * show. After a successful load it attaches a full-screen callback in which only dismissal changes
 * state. Dismissal posts an "onAdClosed_video" AdMessageEvent on the default EventBus, clears the
 * shared field and starts the next load. A failed load only clears the field and logs the error
 * message. No retry happens after a failure until RewadedAdLoadCall is called again.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.greenrobot.eventbus.EventBus;

public class RewadedAdImplement {

    private static final String TAG = "RewadedAdImplement";
    Context context;
    private RewardedAd mRewardedAd;

    public RewadedAdImplement(Context context, RewardedAd mRewardedAd) {
        this.context = context;
        this.mRewardedAd = mRewardedAd;
    }

    public void RewadedAdLoadCall() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id is read from the googleRewardedAd string resource; the result arrives
        // asynchronously in one of the two callbacks below.
        RewardedAd.load(context, context.getResources().getString(R.string.googleRewardedAd), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.getMessage());
                // After a failure the field is null, and nothing in this class schedules another
                // attempt.
                MainActivity.mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // The callback is attached to the same object that is published in the shared
                // field, so whatever code shows it gets these handlers.
                MainActivity.mRewardedAd = rewardedAd;
                Log.d(TAG, "Ad was loaded.");


                MainActivity.mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad was shown.");

                    }

                    // A failure to show only logs; MainActivity.mRewardedAd keeps pointing at the
                    // same ad.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d(TAG, "Ad failed to show.");

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        Log.d(TAG, "Ad was dismissed.");
                      // Subscribers are notified first; the shared field is then cleared and a new
                      // load begins so a fresh ad can take the used one's place.
                      EventBus.getDefault().post(new AdMessageEvent("onAdClosed_video"));
                        MainActivity.mRewardedAd = null;
                        RewadedAdLoadCall();
                    }
                });
            }
        });
    }

}
