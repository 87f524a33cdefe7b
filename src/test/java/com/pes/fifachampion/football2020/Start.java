package com.pes.fifachampion.football2020;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.establish.striving.AbsKkoma;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start example, left out of the plain test run: Robolectric plays Android, and this class
 * plays the game. It launches Football2020, lets the app's clock run past the loading dialog, pauses
 * and resumes the activity, then makes the game's calls given with -Dcalls
 * ("name[ argument];name[ argument];..."), letting the clock run a few seconds after each, and at
 * last destroys the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String DEFAULT_CALLS =
            "oShowAd FullTime;oShowAd HalfTime;oShowAd callPratciseSuccess;oShowAd Kickoff;oQuitDialog;oPause;oVideo";

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<Football2020> controller = Robolectric.buildActivity(Football2020.class).setup();
        Football2020 game = controller.get();
        System.out.println("started: showing " + showing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("3 s later: showing " + showing());
        System.out.println("the player leaves the app and comes back");
        controller.pause().resume();
        for (String call : System.getProperty("calls", DEFAULT_CALLS).split(";")) {
            String[] nameAndArgument = call.trim().split(" ", 2);
            if (nameAndArgument.length == 1) {
                AbsKkoma.class.getMethod(nameAndArgument[0]).invoke(game);
            } else {
                AbsKkoma.class.getMethod(nameAndArgument[0], String.class).invoke(game, nameAndArgument[1]);
            }
            System.out.println("game calls " + call.trim() + ": showing " + showing());
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            System.out.println("6 s later: showing " + showing());
        }
        System.out.println("the activity is destroyed");
        controller.pause().stop().destroy();
    }

    private static String showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "no dialog";
        }
        return dialog instanceof ProgressDialog ? "the loading dialog" : "the spinner (" + dialog.getClass().getSimpleName() + ")";
    }
}
