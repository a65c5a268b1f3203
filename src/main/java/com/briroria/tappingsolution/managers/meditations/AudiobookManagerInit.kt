package com.briroria.tappingsolution.managers.meditations

import kotlinx.coroutines.CoroutineScope

/**
 * Written from AudiobookManager's init: while the manager's scope lives, each time the network
 * comes back the queued offline audiobook progress is sent (AudiobookFlowCollector).
 */
internal class AudiobookManagerInit(private val manager: AudiobookManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.networkManager.observeNetworkAvailability().collect(AudiobookFlowCollector(manager, scope))
    }
}
