package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

/** The host of WelcomeVideoPlayerFragment: its taps and countdown ends (written from the fragment). */
public interface WelcomeVideoMarker {
    void onCloseClicked();

    void onPlayNowClicked(String nextVideoName);

    void onCancelClicked();

    void onWatchAgainClicked();

    void onAutoPlayNextVideo(String nextVideoName);

    void onTutorialCompleted();
}
