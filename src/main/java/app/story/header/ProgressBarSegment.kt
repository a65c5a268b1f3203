package app.story.header

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.widget.ProgressBar
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.storylypresenter.storylyheader.OnTimeCompletedForward
import com.fentavio.peltedor.storylypresenter.storylyheader.TimeUpdatedForward

/**
 * One story's segment of the header's progress bar. start fills it over the story's duration,
 * reporting the story time as it goes (onTimeUpdated: time, duration) and, when the time is up,
 * the end (onTimeCompleted).
 */
internal class ProgressBarSegment(context: Context, private val segmentConfig: PeltedorConfig) :
    ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {

    var animator: ValueAnimator? = null
    var countDownTimer: CountDownTimer? = null
    @set:JvmName("assignOnTimeCompleted")
    lateinit var onTimeCompleted: () -> Unit

    @set:JvmName("assignOnTimeUpdated")
    lateinit var onTimeUpdated: (Long, Long) -> Unit

    init {
        max = MAX
        progress = 0
        // Filled, then empty, as the stories' styling gives them.
        progressTintList = ColorStateList.valueOf(segmentConfig.story.progressBarColor[0])
        progressBackgroundTintList = ColorStateList.valueOf(segmentConfig.story.progressBarColor[1])
    }

    fun setOnTimeCompleted(onTimeCompleted: () -> Unit) {
        this.onTimeCompleted = onTimeCompleted
    }

    fun setOnTimeUpdated(onTimeUpdated: (Long, Long) -> Unit) {
        this.onTimeUpdated = onTimeUpdated
    }

    /** Fills the segment from elapsedMillis to durationMillis. */
    fun start(durationMillis: Long, elapsedMillis: Long) {
        cancel()
        val remaining = (durationMillis - elapsedMillis).coerceAtLeast(0L)
        animator = ValueAnimator.ofInt((MAX * elapsedMillis / durationMillis.coerceAtLeast(1L)).toInt(), MAX).apply {
            duration = remaining
            addUpdateListener { progress = it.animatedValue as Int }
            start()
        }
        val timeUpdated = TimeUpdatedForward(this, elapsedMillis, durationMillis)
        countDownTimer = object : CountDownTimer(remaining, TICK) {
            override fun onTick(millisUntilFinished: Long) = timeUpdated(remaining - millisUntilFinished)
            override fun onFinish() {
                timeUpdated(remaining)
                OnTimeCompletedForward(this@ProgressBarSegment).invoke()
            }
        }.start()
    }

    /** Stops filling, keeping the segment where it is. */
    fun cancel() {
        animator?.cancel()
        animator = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private companion object {
        const val MAX = 1000
        const val TICK = 100L
    }
}
