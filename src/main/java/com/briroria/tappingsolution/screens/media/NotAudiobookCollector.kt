/*
 * Maps each incoming media type to a flag and passes it downstream: false for AUDIOBOOK, true for
 * every other type.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.constants.MediaTypes
import kotlinx.coroutines.flow.FlowCollector

class NotAudiobookCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<MediaTypes> {
    override suspend fun emit(value: MediaTypes) {
        downstream.emit(value != MediaTypes.AUDIOBOOK)
    }
}
