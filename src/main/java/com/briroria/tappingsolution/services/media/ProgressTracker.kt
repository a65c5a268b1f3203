/*
 * Polls a caller-supplied position provider once a second on the app coroutine scope and publishes
 * each value through a read-only StateFlow that starts at 0. A second startTracking while the job
 * is active is ignored and keeps the first provider. stopTracking cancels polling, drops the
 * provider and zeroes the position, while resetProgress only zeroes it and polling continues.
 */
package com.briroria.tappingsolution.services.media

import coroutines.AppCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ProgressTracker(
    private val tag: String,
    private val scope: AppCoroutineScope,
) {

    private var job: Job? = null
    private var provider: (() -> Long)? = null

    private val positionFlow = MutableStateFlow(0L)
    val positionUpdates: StateFlow<Long> = positionFlow.asStateFlow()

    fun startTracking(provider: () -> Long) {
        if (job?.isActive == true) return
        this.provider = provider
        job = scope.launch {
            // Polls the current position while tracking is active
            while (isActive) {
                // A null provider result leaves the last published position in place.
                this@ProgressTracker.provider?.invoke()?.let { positionFlow.value = it }
                delay(1_000L)
            }
        }
    }

    fun stopTracking() {
        job?.cancel()
        job = null
        provider = null
        positionFlow.value = 0L
    }

    fun resetProgress() {
        positionFlow.value = 0L
    }
}
