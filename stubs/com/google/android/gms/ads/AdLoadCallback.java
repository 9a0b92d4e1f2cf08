/* Stand-in for the Google Mobile Ads SDK, which is not served here: no network, no ad shown. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers a load later on the main looper, never from inside load(). */
public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Absent from the SDK's AdLoadCallback.
     */
    public void answerLater(T ad) {
        new Handler(Looper.getMainLooper()).post(() -> onAdLoaded(ad));
    }
}
