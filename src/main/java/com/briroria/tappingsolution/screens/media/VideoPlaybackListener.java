package com.briroria.tappingsolution.screens.media;

/** The marker the activity component carries for VideoPlayerActivity (ActivityInjector's case 15 casts to it); it has no members. */
public interface VideoPlaybackListener {
}
