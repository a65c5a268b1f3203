/*
 * Works as a plain () -> Unit, so it can be passed wherever a click callback is expected. On
 * invoke it routes by media type. Quick-tap media opens the video player if the item is free or
 * the user has premium access, and otherwise starts the subscription flow. All other media open
 * session details.
 */
package app.compose.tiles

import android.content.Context
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.meditations.progress.Progress
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils

internal class ProgressClickAction(
    private val progress: Progress,
    private val hasPremiumAccess: Boolean,
    private val context: Context,
    private val onTriggerSubscriptionFlow: () -> Unit,
    private val progressIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Only an exact match with MediaTypes.QUICK_TAP.value takes the gated video path.
        if (progress.mediaType == MediaTypes.QUICK_TAP.value) {
            if (progress.isMediaFree || hasPremiumAccess) {
                VideoPlayerUtils.startVideoPlayer(
                    context,
                    progress.mediaId,
                )
            } else {
                onTriggerSubscriptionFlow()
            }
        } else {
            // This branch has no premium check, and progressIndex goes only to the session details
            // screen.
            SessionDetailsActivity.startSessionDetails(
                context,
                progress.mediaId,
                progressIndex,
            )
        }
    }
}
