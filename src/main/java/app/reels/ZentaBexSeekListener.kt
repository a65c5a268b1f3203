/*
 * Turns a SeekBar's touch events into callbacks on ZentaBexProgressTimer. Dragging reports a time,
 * touch start flags a user seek, and release either completes the timer or seeks to the chosen
 * time.
 */
package app.reels

import android.widget.SeekBar
import com.fentavio.peltedor.data.n0_2

class ZentaBexSeekListener(val feed: ZentaBexProgressTimer) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == null) return

        // Only user drags are reported. The time scales the item's duration i by progress/max: i
        // 10000 at progress 25 of 100 gives 2500, and a missing item or duration gives 0.
        if (fromUser) {
            feed.run {
                val currentItem = peltedorItemDelegate.getValue(
                    this,
                    ZentaBexProgressTimer.delegatedProperties[0],
                ) as n0_2?
                val currentTime = currentItem?.i?.let { duration ->
                    duration.toFloat().times(
                        (progress * 1.0f / seekBar.max),
                    ).toLong()
                } ?: 0L
                onSeekProgressChanged.invoke(currentTime)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) return

        feed.run {
            // The started callback runs before isUserSeeking is set, just as the ended callback
            // runs before it is cleared.
            onUserSeekStarted.invoke()
            isUserSeeking = true
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) return

        feed.run {
            val currentItem = peltedorItemDelegate.getValue(
                this,
                ZentaBexProgressTimer.delegatedProperties[0],
            ) as n0_2? ?: return
            onUserSeekEnded.invoke()
            isUserSeeking = false
            // Releasing at the very end resets the timer and fires onTimeCompleted instead of
            // onUserSeek.
            if (seekBar.progress == seekBar.max) {
                reset()
                onTimeCompleted.invoke()
            } else {
                val jumpTime = if (currentItem.i == null) {
                    0L
                } else {
                    currentItem.i!!.toFloat().times(
                        (seekBar.progress * 1.0f / seekBar.max),
                    ).toLong()
                }

                onUserSeek.invoke(
                    jumpTime,
                )
            }
        }
    }
}
