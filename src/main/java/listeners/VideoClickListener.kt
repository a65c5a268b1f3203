package listeners

import android.view.View
import tutorialholders.TutorialVideoViewHolder

/** A tap on a tutorial video row (written from TutorialRecyclerAdapter, which passes kind 1): the row's video to its click callback. */
class VideoClickListener(private val holder: TutorialVideoViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onVideoClick(holder.video)
    }
}
