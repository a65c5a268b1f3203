/*
 * Passes each session's title downstream unchanged, turning a flow of sessions into a flow of
 * title strings.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.meditations.session.Session
import kotlinx.coroutines.flow.FlowCollector

class SessionTitleCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Session> {
    override suspend fun emit(value: Session) {
        downstream.emit(value.title)
    }
}
