/*
 * Opens session details directly from a TappingMedia through startByMediaId, without first loading
 * a session, and passes the row's list position; MediaListItem binds one per row.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity

class SessionOpenAction(
    private val context: Context,
    private val media: TappingMedia,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        SessionDetailsActivity.startByMediaId(
            context = context,
            mediaId = media.mediaId,
            position = position,
        )
    }
}
