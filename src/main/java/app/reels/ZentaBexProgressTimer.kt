/*
 * Tracks how far a story item has played and mirrors it on a lazily created progress bar. start
 * records the elapsed time and duration, draws the initial progress and launches a CountdownTimer
 * over the remaining time, with finish and tick handlers built from h1$c and h1$d. reset cancels
 * and detaches that timer, zeros the progress and restores a bar maximum of 1000.
 */
package app.reels

import android.view.ViewGroup
import app.peltedor.layout.CountdownTimer
import com.fentavio.peltedor.data.n0_2
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.fentavio.peltedor.zentabex.group.`h1$a`
import com.fentavio.peltedor.zentabex.group.`h1$c`
import com.fentavio.peltedor.zentabex.group.`h1$d`
import com.fentavio.peltedor.zentabex.group.q_2
import com.fentavio.peltedor.zentabex.group.r_2
import com.fentavio.peltedor.zentabex.group.s_2
import com.fentavio.peltedor.zentabex.group.t
import com.fentavio.peltedor.zentabex.group.u_2
import com.fentavio.peltedor.zentabex.group.v_2
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import progress.StoryProgressBar

/**
 * ZentaBexProgressTimer shows the playback progress of a story item on a
 * [progressBar], driven by a [CountdownTimer].
 *
 * @param layout - Reference of a [ViewGroup] whose context is used for the countdown timer
 * @param config - [PeltedorZentaBexConfig] of the vertical feed
 */
internal class ZentaBexProgressTimer(
    val layout: ViewGroup,
    val config: PeltedorZentaBexConfig,
) {

    // Progress timer state
    internal var elapsedTime: Long = 0
    /**
     * Defaults to 7 000 ms, the same value start falls back to when given a null duration.
     */
    internal var duration: Long = 7.seconds.toLong(DurationUnit.MILLISECONDS)
    /**
     * Set by start and cleared by reset.
     */
    internal var running: Boolean = false
    internal var paused: Boolean = false
    internal var countdownTimer: CountdownTimer? = null

    internal var onTimerValueUpdated: v_2? = null
    internal var onProgressBarVisibilityChanged: q_2? = null

    internal var onDurationEvent: r_2? = null
    internal var onDurationEnd: s_2? = null
    internal var onDurationChanged: t? = null
    internal var onResumed: u_2? = null

    /**
     * Stored through FeedPropertyObserver with kind 1 rather than as a plain field.
     */
    internal var peltedorItem: n0_2? by FeedPropertyObserver(this, 1)

    internal val progressBar: StoryProgressBar by lazy(`h1$a`(this))

    internal fun start(
        duration: Long?,
        elapsedTime: Long,
    ) {
        this.running = true
        this.elapsedTime = elapsedTime
        val duration = duration ?: 7.seconds.toLong(DurationUnit.MILLISECONDS)
        this.duration = duration
        // Progress is scaled to the bar maximum, so with max 1000 an elapsed 2 000 ms of 8 000 ms
        // gives 250; duration must be non-zero for this division.
        progressBar.setProgress((elapsedTime * progressBar.getMax() / duration).toInt())
        // The timer covers only the remaining time and ticks once per bar step, so 8 000 ms over
        // 1000 steps gives 8 ms steps and 6 000 ms left after 2 000 ms elapsed.
        countdownTimer = CountdownTimer(
            context = layout.context,
            timeInMillis = duration - elapsedTime,
            stepSize = duration / progressBar.getMax(),
        ).apply {
            onFinish = `h1$c`(this@ZentaBexProgressTimer)
            onTick = `h1$d`(this@ZentaBexProgressTimer)
        }.also {
            it.start()
        }
    }

    internal fun reset() {
        // The old timer is cancelled and its handlers cleared before the reference is dropped.
        countdownTimer?.cancel()
        countdownTimer?.onFinish = null
        countdownTimer?.onTick = null
        countdownTimer = null

        progressBar.setProgress(0)
        // Restoring 1000 makes the next start scale progress and step size against 1000 steps.
        progressBar.setMax(1000)

        this.elapsedTime = 0
        running = false
    }
}
