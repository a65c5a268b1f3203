/*
 * Factory that builds a progress timer over the footer's seek bar view with the footer's config,
 * then copies the footer's six callbacks into the timer's listener fields.
 */
package com.fentavio.peltedor.zentabex.group.footer

import android.widget.LinearLayout
import app.reels.ZentaBexProgressTimer
import reels.ReelsFooterView

class SeekBarFactory(val binding: ReelsFooterView): () -> ZentaBexProgressTimer {
    override fun invoke(): ZentaBexProgressTimer {
        // The seek bar view must be a LinearLayout or the cast throws.
        return ZentaBexProgressTimer(binding.binding.reelsSeekBarView as LinearLayout, binding.config).apply {
            // Each listener is read from the footer when the factory runs; later reassignments on
            // the footer are not seen by this timer.
            stateListener = binding.onComplete
            fullListener = binding.onUserSeek
            endListener = binding.onUserSeekStarted
            tickListener = binding.onUserSeekEnded
            cancelListener = binding.onSeekProgressChanged
            progressListener = binding.onTimeUpdated
        }
    }

}
