package com.briroria.tappingsolution.services.media

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Hands the playback services' [AppEvent]s to whoever collects [events]. */
class EventDispatcherManager {
    private val mutableEvents = MutableSharedFlow<AppEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<AppEvent> = mutableEvents

    fun dispatch(event: AppEvent) {
        mutableEvents.tryEmit(event)
    }
}
