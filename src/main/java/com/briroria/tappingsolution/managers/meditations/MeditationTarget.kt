package com.briroria.tappingsolution.managers.meditations

/** Written from AudiobookManager: which answer a MeditationCallback hands on (0: the first category of a list). */
object MeditationTarget {
    const val AUDIOBOOK = 0
}
