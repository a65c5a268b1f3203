/*
 * Result callback that opens the session details screen for a fetched session, or shows a short
 * toast when the lookup fails.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import android.content.Context
import android.content.Intent
import android.widget.Toast
import callback.ResultCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.Session

class OpenSessionCallback(
    private val context: Context,
    private val itemPosition: Int
) : ResultCallback {
    override fun onSuccess(data: Any) {
        // The data must be a Session; any other type makes this cast throw.
        openSession(data as Session)
    }

    override fun onError(error: Error) {
        Toast.makeText(context, context.getString(R.string.error_find_session), Toast.LENGTH_SHORT)
            .show()
    }

    fun openSession(session: Session) {
        // The extras mark the launch as a non-challenge session with challenge id 0, and pass on
        // the position given at construction.
        val intent = Intent(context, SessionDetailsActivity::class.java).apply {
            putExtra("SESSION_DATA", session)
            putExtra("ITEM_POSITION", itemPosition)
            putExtra("FROM_CHALLENGES", false)
            putExtra("CHALLENGE_ID", 0)
        }
        context.startActivity(intent)
    }
}
