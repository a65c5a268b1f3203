/*
 * Forwards seek bar drags to StoryViewState's seek callbacks and keeps a_3 on the pager true for
 * the duration of a drag.
 */
package app.peltedor

import android.widget.SeekBar
import androidx.compose.foundation.pager.c0_2

internal class SeekBarListener(
    private val storyState: StoryViewState,
    private val pager: c0_2
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(bar: SeekBar?) {
        storyState.onUserSeekStarted.invoke()
        pager.a_3 = true
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        if (bar == null) return
        // With no current item, neither callback runs and a_3 is left true.
        storyState.peltedorItem?.let {
            val duration = it.i ?: 0L
            // Progress is read as a percentage of the item's duration, and a missing duration
            // counts as 0. For example, progress 50 with duration 120000 seeks to 60000.
            storyState.onUserSeek.invoke((bar.progress * 0.01 * duration).toLong())
            storyState.onUserSeekEnded.invoke()
            pager.a_3 = false
        }
    }
}
