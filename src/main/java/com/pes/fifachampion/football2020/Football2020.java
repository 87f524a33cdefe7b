/*
 * Runs the Unity game activity and shows AdMob interstitial and rewarded video ads when the game
 * calls its AbsKkoma callbacks. onCreate hands the activity to Kkoma, schedules ad setup one
 * second later, and shows a 2.5-second startup progress dialog. The quit, pause, video and
 * match-time callbacks reach showMyAds, which picks one ad type at random. Both show paths put up
 * a transparent spinner, show the ad after 1 s, and hide the spinner after 5 s or when the ad
 * closes, whichever comes first. The ad listeners set the isLoadPopup and isLoadVideo flags, and
 * the show paths read them; all of this runs on the UI thread.
 */
package com.pes.fifachampion.football2020;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.establish.striving.AbsKkoma;
import com.establish.striving.Kkoma;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Random;

public class Football2020 extends UnityPlayerActivity implements AbsKkoma{
    /**
     * Becomes true on the interstitial's onAdLoaded and false on open, leave, failure or close.
     * showInterstitial reads it to decide whether to show the ad or request a new load.
     */
    private boolean isLoadPopup = false;
    /**
     * The rewarded-video counterpart of isLoadPopup, set by the listener in initVideo and read by
     * showVideo.
     */
    private boolean isLoadVideo = false;
    /**
     * True between showDialog and hideDialog. Because the close listeners and the 5-second timers
     * check it first, hideDialog runs only after loading has been created.
     */
    private boolean isShowDialog = false;
    private DialogLoading loading;
    public RewardedVideoAd video = null;
    private InterstitialAd popup = null;
    /**
     * The startup dialog from showStartupDialog; a delayed task dismisses it after 2500 ms, and
     * onDestroy dismisses it too.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // An exception from any of the three setup steps is swallowed, so onCreate still returns
        // normally.
        try
        {
            Kkoma.init(this);
            initAds();
            showStartupDialog();
        }
        catch (Exception e){}
    }
    private void showStartupDialog(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = ProgressDialog.show(Football2020.this, "","Loading data. Please wait...", true);
                final Handler handler = new Handler();
                // The Handler is created inside the UI-thread runnable, so the dismiss runs on the
                // UI thread 2500 ms after the dialog appears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2500);
            }
        });
    }
    private void showMyAds(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // nextBoolean splits the choice about evenly: true shows the interstitial,
                    // false shows the rewarded video.
                    Random random = new Random();
                    if(random.nextBoolean() == true) {
                        showInterstitial();
                    }
                    else
                    {
                        showVideo("YOUR_REWARDED_AD_UNIT_ID");
                    }
                }
                catch (Exception e) {}
            }
        });
    }
    @Override
    public void oQuitDialog() {
        showMyAds();
    }

    @Override
    public void oVoteGameStore() {

    }

    @Override
    public void oShareSpread() {

    }

    @Override
    public void oEndGame() {

    }

    @Override
    public void oPause() {
        showMyAds();
    }

    @Override
    public void oResume() {

    }

    @Override
    public void oNextLevel() {

    }

    @Override
    public void oPopupFull() {

    }

    @Override
    public void onShBannerEnsign() {

    }

    @Override
    public void onDeleteBanner() {

    }

    @Override
    public void oTopAppsTrending() {

    }

    @Override
    public void oShowAd(String adName) {
        // "FullTime" and "HalfTime" pick an ad at random, while "callPratciseSuccess" always asks
        // for the interstitial; any other name does nothing.
        if((adName.equals("FullTime") == true)||(adName.equals("HalfTime")))
            showMyAds();
        if(adName.equals("callPratciseSuccess") == true)
            showInterstitial();
    }

    @Override
    public void oHomeScreen() {

    }

    @Override
    public void oGetItem(String itemName) {

    }

    @Override
    public void oVideo(String adName) {

    }

    /**
     * The no-argument oVideo shows a random ad, unlike oVideo(String), which does nothing.
     */
    @Override
    public void oVideo() {
        showMyAds();
    }

    @Override
    public void oPlayAgain() {

    }

    @Override
    public void openURL(String stringURL) {

    }

    @Override
    public void oPushMessage(String message) {

    }
    /**
     * Shows the non-cancelable spinner over the game while an ad is about to appear, and sets
     * isShowDialog so the later hide steps know it is up.
     */
    private void showDialog(){
        try
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    // A new dialog is made on each call, and loading keeps only the latest one, so
                    // one still up from an earlier call is dismissed first.
                    if (loading != null)
                        loading.dismiss();
                    loading = new DialogLoading(Football2020.this);
                    // A transparent window background leaves only the spinner visible over the
                    // game.
                    loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Because the dialog is not cancelable, the back key cannot close it; it goes
                    // away only through hideDialog or onDestroy.
                    loading.setCancelable(false);
                    loading.show();
                    isShowDialog = true;
                }
            });
        }
        catch (Exception e){}
    }
    private void hideDialog(){
        try
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    // Assumes loading is non-null; the callers reach this only when isShowDialog
                    // is true, which showDialog sets after creating it.
                    loading.dismiss();
                    isShowDialog = false;
                }
            });
        }
        catch (Exception e){}
    }
    /**
     * Waits 1000 ms on the UI thread, then initializes MobileAds before setting up either ad, so
     * the first load requests come after initialization.
     */
    private void initAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            MobileAds.initialize(Football2020.this, "YOUR_ADMOB_APP_ID");
                            initPopup();
                            initVideo("YOUR_REWARDED_AD_UNIT_ID");
                        }
                    }, 1000);
                }
                catch (Exception e){}
            }
        });
    }
    /**
     * Gets the shared rewarded-video instance, attaches a listener that keeps isLoadVideo current,
     * and starts the first load with the given unit id.
     */
    private void initVideo(final String adUnitId) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    video = MobileAds.getRewardedVideoAdInstance(Football2020.this);
                    video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            isLoadVideo = true;
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                            isLoadVideo = false;
                        }
                        @Override
                        public void onRewardedVideoCompleted() {

                        }
                        @Override
                        public void onRewardedVideoAdClosed() {
                            isLoadVideo = false;
                            // Reloading right after a close means isLoadVideo becomes true again
                            // once the next video arrives. The spinner is hidden here in case the
                            // user closed the video before the 5-second timer ran.
                            video.loadAd(adUnitId, new AdRequest.Builder().build());
                            if(isShowDialog == true)
                                hideDialog();
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {

                        }
                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            isLoadVideo = false;
                        }
                        @Override
                        public void onRewardedVideoAdFailedToLoad(int i) {
                            isLoadVideo = false;
                        }
                    });
                    video.loadAd(adUnitId, new AdRequest.Builder().build());
                }
                catch (Exception e){}
            }
        });

    }
    /**
     * If video is still null because initVideo has not run, the call does nothing. If no video is
     * loaded, it only requests a load and shows nothing this time.
     */
    private void showVideo (final String adUnitId){
        try
        {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    if (video != null)
                    {
                        if (isLoadVideo == true)
                        {
                            // This already runs on the UI thread, so runOnUiThread executes the
                            // inner runnable right away rather than posting it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    showDialog();
                                    Handler handler = new Handler();
                                    // Timeline: the spinner appears at 0 s and the video at 1 s.
                                    // At 5 s the spinner is hidden only if the close listener has
                                    // not already done so.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            video.show();
                                        }
                                    }, 1000);

                                    Handler handler2 = new Handler();
                                    handler2.postDelayed(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            if (isShowDialog == true)
                                                hideDialog();
                                        }
                                    }, 5000);
                                }
                            });
                        }
                        else
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    video.loadAd(adUnitId, new AdRequest.Builder().build());
                                }
                            });
                        }
                    }
                }
            });
        }
        catch (Exception e){}
    }
    /**
     * Creates the interstitial and its listener only while popup is null, so repeat calls keep the
     * first listener. Every call then requests a load.
     */
    private void initPopup()
    {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                        if (popup == null)
                        {
                            popup = new InterstitialAd(Football2020.this);
                            popup.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                            popup.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded()
                                {
                                    isLoadPopup = true;
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdOpened()
                                {
                                    isLoadPopup = false;
                                    super.onAdOpened();
                                }

                                @Override
                                public void onAdLeftApplication()
                                {
                                    isLoadPopup = false;
                                    super.onAdLeftApplication();
                                }

                                @Override
                                public void onAdFailedToLoad(int i)
                                {
                                    isLoadPopup = false;
                                    super.onAdFailedToLoad(i);
                                }

                                @Override
                                public void onAdClosed()
                                {
                                    isLoadPopup = false;
                                    // Requests the next interstitial right away, so a later
                                    // showInterstitial can find isLoadPopup true.
                                    loadAdmobP();
                                    if (isShowDialog == true)
                                        hideDialog();
                                    super.onAdClosed();
                                }
                            });
                        }
                    loadAdmobP();
                }
                catch (Exception e){}
            }
        });
    }
    /**
     * Dereferences popup without a check; the callers reach it only after initPopup has created it
     * or after checking that it is non-null.
     */
    private void loadAdmobP(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                popup.loadAd(new AdRequest.Builder().build());
            }
        });

    }
    /**
     * Follows the same pattern as showVideo: if loaded, spinner now, ad at 1 s and hide at 5 s;
     * otherwise a reload, and nothing happens while popup is null.
     */
    private void showInterstitial()
    {
        try
        {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    if (popup != null)
                    {
                        if (isLoadPopup == true)
                        {
                            showDialog();
                            Handler handler = new Handler();
                            // The 1000 ms delay lets the spinner draw before the full-screen ad
                            // covers it.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run()
                                {
                                    popup.show();
                                }
                            }, 1000);

                            Handler handler2 = new Handler();
                            handler2.postDelayed(new Runnable() {
                                @Override
                                public void run()
                                {
                                    if (isShowDialog == true)
                                        hideDialog();
                                }
                            }, 5000);
                        }
                        else
                            loadAdmobP();
                    }
                }
            });
        }
        catch (Exception e){}
    }

    @Override
    public void onResume()
    {
        // Passes the activity's resume on to the rewarded-video instance, which stays null until
        // initVideo runs.
        super.onResume();
        try
        {
            if (video != null)
                video.resume(this);
        }
        catch (Exception e){}
    }

    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            // Passes the pause on to the rewarded-video instance, so its playback state follows
            // the activity.
            if (video != null)
                video.pause(this);
        }
        catch (Exception e){}
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Releases the rewarded-video instance tied to this activity before the window and its
            // dialogs go away.
            if (video != null)
                video.destroy(this);
            // The dialogs go with the window; the delayed dismiss calls then find them dismissed.
            if (dialog != null)
                dialog.dismiss();
            if (loading != null)
                loading.dismiss();
        }
        catch (Exception e){}
    }
}
