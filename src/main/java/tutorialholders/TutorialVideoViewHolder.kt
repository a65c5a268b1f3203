package tutorialholders

import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.onboarding.Video
import com.briroria.tappingsolution.screens.tutorial.TutorialActivity

/**
 * A tutorial video row (written from TutorialRecyclerAdapter): the video it shows, its place in the
 * list and the screen; a tap hands the video to [onVideoClick] (VideoClickListener).
 */
class TutorialVideoViewHolder(val binding: TutorialVideoBinding, val onVideoClick: (Video) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var video: Video
    var videoIndex = 0
    lateinit var listener: TutorialActivity

    /** Whether the user has watched the video [id]: the user flag the tutorial's completion counts. */
    fun isVideoCompleted(id: String): Boolean =
        (itemView.context.applicationContext as MyApp).userPreferenceManager.getUserFlag(id)
}
