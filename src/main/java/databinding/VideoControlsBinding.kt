/*
 * Binds the video controls layout's views by id under property names that differ from their ids.
 * For example, muteButton is volumeImageView, rewindButton is seekBackwardButton and durationText
 * is totalTimeTextView. Every lookup throws if its id is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.briroria.tappingsolution.R

/**
 * The landing experiment's video controls (written from OnboardingStep3's uses) over the welcome
 * video's controls layout, controller_welcome_video_player: the same buttons, times and seek bar.
 */
class VideoControlsBinding(val root: View) {
    val controlsLayout = root.requireViewById<View>(R.id.playerControlsConstraintLayout)
    val bufferingIndicator = root.requireViewById<View>(R.id.bufferingProgressBar)
    val playPauseButton = root.requireViewById<ImageView>(R.id.playPauseButton)
    val rewindButton = root.requireViewById<ImageView>(R.id.seekBackwardButton)
    val forwardButton = root.requireViewById<ImageView>(R.id.seekForwardButton)
    val muteButton = root.requireViewById<ImageView>(R.id.volumeImageView)
    val currentTimeText = root.requireViewById<TextView>(R.id.currentTimeTextView)
    val durationText = root.requireViewById<TextView>(R.id.totalTimeTextView)
    val seekBar = root.requireViewById<SeekBar>(R.id.seekBar)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VideoControlsBinding {
            // Inflation always passes false for attaching, and the view is added below only when
            // asked. A non-null parent still supplies the layout params for the layout's root
            // element.
            val view = inflater.inflate(R.layout.controller_welcome_video_player, parent, false)
            // If attachToParent is true but parent is null, nothing is added and the binding still
            // returns the detached view.
            if (attachToParent) parent?.addView(view)
            return VideoControlsBinding(view)
        }
    }
}
