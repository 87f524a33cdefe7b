/*
 * Robolectric tests that drive the Football2020 activity through its game callbacks and judge it
 * by two things: the lines the ad classes log under the tag "Ads", and which dialog is showing.
 * Time moves only when a test idles the main looper, so ad loads posted to the main handler and
 * any delayed dialog work run only then. launchAndLoad brings every test that uses it to the same
 * point: both ads loaded, the loading dialog gone and the log empty. After that, count and shows
 * tally exact log lines.
 */
package com.pes.fifachampion.football2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Football2020Test {
    /**
     * These prefixes must match the text the ad classes log, which is "interstitial " or "rewarded
     * video " followed by the unit id and ": ". If the activity sets a different id, every count
     * returns zero.
     */
    private static final String INTERSTITIAL = "interstitial YOUR_INTERSTITIAL_AD_UNIT_ID: ";
    private static final String VIDEO = "rewarded video YOUR_REWARDED_AD_UNIT_ID: ";

    /**
     * Built but not yet created, so each test drives the lifecycle itself. JUnit makes a fresh
     * controller for each test method.
     */
    private final ActivityController<Football2020> controller = Robolectric.buildActivity(Football2020.class);

    private Football2020 launchAndLoad() {
        controller.setup();
        // 3000 ms covers both delays the first test checks: the ads are requested at 1000 ms and
        // the loading dialog is gone by 2500 ms.
        idle(3000);
        // Clearing the log drops the initialize and load lines, so later counts see only what the
        // test itself causes.
        ShadowLog.clear();
        return controller.get();
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the window and moves the clock forward
        // by that much.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static List<String> adLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Matches whole lines only, so "show: not loaded, nothing shown" never counts as a show.
     */
    private static int count(String line) {
        int n = 0;
        for (String each : adLog()) {
            if (each.equals(line)) {
                n++;
            }
        }
        return n;
    }

    private static int shows() {
        // Each ad that is really shown logs exactly one of these two lines, so the sum is the
        // number of ads shown.
        return count(INTERSTITIAL + "show: opened, closed") + count(VIDEO + "show: opened, started, completed, closed");
    }

    private static boolean spinnerShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The spinner is a DialogLoading, which is told apart from the ProgressDialog used while
        // the app loads.
        return dialog instanceof DialogLoading && dialog.isShowing();
    }

    @Test
    public void startShowsLoadingDialogAndLoadsBothAdsAfterOneSecond() {
        controller.setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertTrue(adLog().isEmpty());
        idle(1000);
        assertEquals("MobileAds YOUR_ADMOB_APP_ID: initialize", adLog().get(0));
        assertTrue(adLog().contains(INTERSTITIAL + "loadAd"));
        assertTrue(adLog().contains(VIDEO + "loadAd"));
        assertTrue(dialog.isShowing());
        idle(1500);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void practiseSuccessShowsInterstitialBehindSpinnerThenReloads() {
        launchAndLoad().oShowAd("callPratciseSuccess");
        assertTrue(spinnerShowing());
        assertEquals(0, shows());
        idle(1000);
        // The expected order is the show, then a new load request, then "loaded" once the posted
        // task runs during the idle.
        assertEquals(List.of(INTERSTITIAL + "show: opened, closed", INTERSTITIAL + "loadAd", INTERSTITIAL + "loaded"), adLog());
        assertFalse(spinnerShowing());
    }

    @Test
    public void twoRequestsWithinASecondLeaveNoSpinnerUp() {
        Football2020 game = launchAndLoad();
        game.oShowAd("callPratciseSuccess");
        idle(500);
        game.oShowAd("callPratciseSuccess");
        // The second request comes 500 ms in, while the first spinner may still be up, and 6000 ms
        // lets both finish.
        idle(6000);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void spinnerIsANoTitleUncancelableFortyDpSquare() {
        launchAndLoad().oShowAd("callPratciseSuccess");
        DialogLoading loading = (DialogLoading) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(loading).isCancelable());
        assertTrue(loading.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // For example, a density of 1.5 gives 60 px and a density of 1.0 gives 40 px.
        int fortyDp = Math.round(40 * loading.getContext().getResources().getDisplayMetrics().density);
        assertEquals(fortyDp, loading.progressBar.getLayoutParams().width);
        assertEquals(fortyDp, loading.progressBar.getLayoutParams().height);
    }

    @Test
    public void eachShowMyAdsCallbackShowsExactlyOneAd() {
        Football2020 game = launchAndLoad();
        Runnable[] calls = {
            () -> game.oShowAd("FullTime"), () -> game.oShowAd("HalfTime"), game::oQuitDialog, game::oPause, game::oVideo
        };
        // shows() must climb by one per callback, so after the third call it must be 3.
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            idle(6000);
            assertEquals(i + 1, shows());
            assertFalse(spinnerShowing());
        }
    }

    @Test
    public void randomChoiceAlsoShowsTheRewardedVideoAndReloadsIt() {
        Football2020 game = launchAndLoad();
        // HalfTime may show either ad, so the test retries up to 60 times until the video is
        // shown. The log is cleared each round, so only that round's lines are compared.
        for (int i = 0; i < 60 && count(VIDEO + "show: opened, started, completed, closed") == 0; i++) {
            ShadowLog.clear();
            game.oShowAd("HalfTime");
            assertTrue(spinnerShowing());
            idle(1000);
        }
        assertEquals(List.of(VIDEO + "show: opened, started, completed, closed", VIDEO + "loadAd", VIDEO + "loaded"), adLog());
        assertFalse(spinnerShowing());
    }

    @Test
    public void lifecycleIsHandedToTheRewardedVideo() {
        launchAndLoad();
        controller.pause();
        controller.resume();
        controller.pause().stop().destroy();
        // Stopping the activity logs nothing, so four lines are expected.
        assertEquals(List.of(VIDEO + "pause", VIDEO + "resume", VIDEO + "pause", VIDEO + "destroy"), adLog());
    }

    @Test
    public void callsInTheFirstSecondShowNothing() {
        Football2020 game = controller.setup().get();
        game.oShowAd("callPratciseSuccess");
        game.oShowAd("FullTime");
        controller.pause().resume();
        assertTrue(adLog().isEmpty());
        // Seeing the ProgressDialog as the latest dialog proves that no spinner was opened.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        idle(6000);
        assertEquals(0, shows());
    }

    @Test
    public void adsThatHaveNotLoadedYetAreLoadedInsteadOfShown() {
        Football2020 game = controller.setup().get();
        // Stops at the first logged line, which comes before the posted "loaded" task has run.
        for (int i = 0; i < 100 && adLog().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, count(INTERSTITIAL + "loadAd"));
        assertEquals(0, count(INTERSTITIAL + "loaded"));
        game.oShowAd("callPratciseSuccess");
        // Asking for an ad that is not loaded gives a second load request instead of a show.
        assertEquals(2, count(INTERSTITIAL + "loadAd"));
        for (int i = 0; i < 60 && count(VIDEO + "loadAd") < 2; i++) {
            game.oVideo();
        }
        assertEquals(2, count(VIDEO + "loadAd"));
        assertFalse(spinnerShowing());
        idle(6000);
        assertEquals(0, shows());
    }

    @Test
    public void ignoredAdNamesAndEmptyCallbacksShowNothing() {
        Football2020 game = launchAndLoad();
        Dialog loadingDialog = ShadowDialog.getLatestDialog();
        game.oShowAd("Kickoff");
        game.oVoteGameStore();
        game.oShareSpread();
        game.oEndGame();
        game.oResume();
        game.oNextLevel();
        game.oPopupFull();
        game.onShBannerEnsign();
        game.onDeleteBanner();
        game.oTopAppsTrending();
        game.oHomeScreen();
        game.oGetItem("ball");
        game.oVideo("FullTime");
        game.oPlayAgain();
        game.openURL("https://example.com");
        game.oPushMessage("goal");
        idle(6000);
        assertTrue(adLog().isEmpty());
        // Seeing the same latest dialog shows that none of these calls opened a new one.
        assertEquals(loadingDialog, ShadowDialog.getLatestDialog());
    }
}
