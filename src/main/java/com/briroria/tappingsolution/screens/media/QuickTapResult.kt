package com.briroria.tappingsolution.screens.media

/** The outcome of fetching the quick tap the video player plays: Idle, QuickTapSuccess or QuickTapFetchError. */
sealed class QuickTapResult

/** No quick tap yet (written from QuickTapStateCollector). */
object Idle : QuickTapResult()
