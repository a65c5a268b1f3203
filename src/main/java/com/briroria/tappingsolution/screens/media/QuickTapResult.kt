package com.briroria.tappingsolution.screens.media

/** The outcome of fetching the quick tap the video player plays: QuickTapSuccess or QuickTapFetchError. */
sealed class QuickTapResult
