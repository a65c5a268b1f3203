package handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.peltedor.layout.CountdownTimer

/**
 * Drives a CountdownTimer on the given looper: each message ticks the timer and schedules the
 * next tick, or finishes it once its end time has passed. Messages of a cancelled or paused timer
 * are dropped (resume posts a new one). kind is the timer's kind of tick; only countdowns (6) use
 * this handler.
 */
class CountdownHandler(
    private val timer: CountdownTimer,
    looper: Looper,
    private val kind: Int,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        synchronized(timer) {
            if (timer.cancelled || timer.paused) return
            val left = timer.endTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                timer.onFinish?.invoke()
                return
            }
            val tickStart = SystemClock.elapsedRealtime()
            timer.onTick?.invoke()
            // The tick's own time is taken off the wait, and the last wait ends at the end time.
            var delay = if (left < timer.countDownInterval) left else timer.countDownInterval - (SystemClock.elapsedRealtime() - tickStart)
            while (delay < 0) delay += timer.countDownInterval
            sendMessageDelayed(obtainMessage(msg.what), delay)
        }
    }
}
