// Stand-in for Google Mobile Ads (no registry reached here serves it): no network; loadAd answers
// "loaded" on the main thread, and show plays the video through (opened, started, completed,
// closed) at once, as if the viewer closed it. Each call writes one log line under the tag "Ads".
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
        log("setRewardedVideoAdListener");
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        log("loadAd");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                log("loaded");
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            log("show: not loaded, nothing shown");
            return;
        }
        loaded = false;
        log("show: opened, started, completed, closed");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        log("resume");
    }

    public void pause(Context context) {
        log("pause");
    }

    public void destroy(Context context) {
        log("destroy");
    }

    private void log(String what) {
        Log.i("Ads", "rewarded video " + adUnitId + ": " + what);
    }
}
