/*
 * Opens the details screen for a Session passed as the single argument, using the captured
 * viewType, and throws ClassCastException for any other argument.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import com.briroria.tappingsolution.models.meditations.session.Session
import intents.SessionIntents

class SessionClickLambda(
    val context: Context,
    val viewType: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val session = p1 as Session
        context.startActivity(
            SessionIntents.createDetailsIntent(
                context,
                session,
                viewType,
                false
            )
        )
    }
}
