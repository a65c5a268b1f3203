package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.constants.MediaTypes
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of `MediaTypes` to a boolean indicating whether the media type is not an audiobook.
 */
class NotAudiobookCollector2(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<MediaTypes> {
    /**
     * Every value except AUDIOBOOK maps to true, including any media type added later.
     */
    override suspend fun emit(value: MediaTypes) {
        collector.emit(value != MediaTypes.AUDIOBOOK)
    }
}
