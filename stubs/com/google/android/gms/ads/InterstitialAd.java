// Stand-in for Google Mobile Ads (no registry reached here serves it): no network; loadAd answers
// "loaded" on the main thread, and show opens the ad and reports it closed at once, as if the
// viewer closed it. Each call writes one log line under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        log("setAdUnitId");
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
        log("setAdListener");
    }

    public void loadAd(AdRequest request) {
        log("loadAd");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                log("loaded");
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            log("show: not loaded, nothing shown");
            return;
        }
        loaded = false;
        log("show: opened, closed");
        adListener.onAdOpened();
        adListener.onAdClosed();
    }

    private void log(String what) {
        Log.i("Ads", "interstitial " + adUnitId + ": " + what);
    }
}
