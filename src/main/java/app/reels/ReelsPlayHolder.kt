/*
 * Inflates the play-overlay layout into the given ViewGroup and records the overlay's state in
 * `playState`, which starts as HIDE. Construction fails with a NullPointerException naming the
 * resource when the layout lacks the play image. `hide` fades the whole holder, not just the
 * overlay, to alpha 0 over 200 ms. It sets HIDE when the fade starts and sets the view GONE at the
 * end through ReelsViewTask kind 0.
 */
package app.reels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.series.DetailsNavigator
import com.fentavio.peltedor.zentabex.core.a_2
import com.briroria.tappingsolution.R
import org.slf4j.helpers.i_2

class ReelsPlayHolder(val holder: ViewGroup) {

    var playState: a_2 =
        a_2.HIDE

    init {
        val view = LayoutInflater.from(holder.context)
            .inflate(R.layout.reels_group_play_view, null, false)
        if ((i_2.Q(view, R.id.reels_video_play_image) as ImageView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.reels_video_play_image)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        DetailsNavigator(view as FrameLayout)
        this.holder.addView(view)
    }

    fun hide() {
        this.holder.fadeOut()
    }

    fun View.fadeOut() {
        val view = this
        // Cancelling first means a repeated `hide` replaces a running fade instead of stacking end
        // actions.
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .setDuration(200)
            .withStartAction { playState = a_2.HIDE }
            .withEndAction(ReelsViewTask(this, 0))
    }
}
