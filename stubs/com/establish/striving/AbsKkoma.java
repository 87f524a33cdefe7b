// Stand-in for the game's bridge library (com.establish.striving): the callbacks through which the
// game talks to its activity.
package com.establish.striving;

public interface AbsKkoma {
    void oQuitDialog();

    void oVoteGameStore();

    void oShareSpread();

    void oEndGame();

    void oPause();

    void oResume();

    void oNextLevel();

    void oPopupFull();

    void onShBannerEnsign();

    void onDeleteBanner();

    void oTopAppsTrending();

    void oShowAd(String adName);

    void oHomeScreen();

    void oGetItem(String itemName);

    void oVideo(String adName);

    void oVideo();

    void oPlayAgain();

    void openURL(String stringURL);

    void oPushMessage(String message);
}
