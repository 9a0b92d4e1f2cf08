/*
 * Holds the AdView it is given and, on BannerAdLoad, builds a default AdRequest with no extra
 * targeting and loads it into that view, logging the call. Each call sends a new request.
 */
package com.app.esportlogomaker.AdsWorking;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner into the AdView of a screen's layout.
 */
public class BannerAdImplement {

    private static final String TAG = "BannerAdImplement";
    Context context;
    AdView adView;

    public BannerAdImplement(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
    }

    public void BannerAdLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Log.i(TAG, "BannerAdLoad");
    }
}
