package com.amplitude.core

/**
 * Amplitude's `Amplitude.track(eventType, eventProperties, options)` default-arguments bridge under
 * the shrinker's name: m(amplitude, type, properties, mask) tracks with the options left default.
 */
object a_2 {
    @JvmStatic
    fun m(amplitude: Amplitude, eventType: String, properties: Map<String, Any?>?, mask: Int) = amplitude.track(eventType, properties)
}
