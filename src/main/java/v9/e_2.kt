package v9

import android.content.Context
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity

/** The shrinker's merged class of static screen starters (written from its callers). */
object e_2 {
    /** Opens a session's details by its id (SessionDetailsActivity.start). */
    @JvmStatic
    fun J(context: Context, mediaId: Int, position: Int) = SessionDetailsActivity.start(context, mediaId, position)
}
