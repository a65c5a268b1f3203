package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

/**
 * Represents a destination to play the next chapter of an audiobook.
 *
 * @property audiobook The audiobook containing the chapter.
 * @property sessionToPlay The session representing the next chapter to play.
 */
data class PlayNextChapterDestination(
    val audiobook: TappingSubCategory,
    val sessionToPlay: Session,
) : AudioPlayerDestination() {
    /**
     * Replaces the generated toString with the label PlayNextAudiobookChapter, listing both fields
     * in declaration order.
     */
    override fun toString(): String =
        "PlayNextAudiobookChapter(audiobook=$audiobook, sessionToPlay=$sessionToPlay)"
}
