package com.briroria.tappingsolution.analytics

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Amplitude plugin that keeps each event as the SDK's pipeline hands it on. */
class EventCapture : Plugin {
    override val type = Plugin.Type.Enrichment
    override lateinit var amplitude: Amplitude
    private val events = LinkedBlockingQueue<BaseEvent>()

    override fun execute(event: BaseEvent): BaseEvent {
        events.add(event)
        return event
    }

    /** The next event named [eventType], skipping the SDK's own session events. */
    fun next(eventType: String): BaseEvent? {
        while (true) {
            val event = events.poll(10, TimeUnit.SECONDS) ?: return null
            if (event.eventType == eventType) return event
        }
    }

    /** Whether no event named [eventType] arrives within a second. */
    fun none(eventType: String): Boolean {
        while (true) {
            val event = events.poll(1, TimeUnit.SECONDS) ?: return true
            if (event.eventType == eventType) return false
        }
    }
}
