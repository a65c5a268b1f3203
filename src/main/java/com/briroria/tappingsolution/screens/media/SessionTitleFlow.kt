/*
 * Turns a Session flow into a String flow: each collection collects the source again through a
 * SessionTitleCollector that wraps the downstream collector.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.meditations.session.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionTitleFlow(
    private val source: Flow<Session>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SessionTitleCollector(collector))
    }
}
