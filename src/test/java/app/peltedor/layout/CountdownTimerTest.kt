/*
 * Runs CountdownTimer on Robolectric's main looper and moves its virtual clock with idleFor. The
 * first test uses a 3000 ms timer with 1000 ms steps: it runs 1500 ms, pauses for 5000 ms and
 * resumes for 2000 ms. The second test cancels a timer right after starting it and checks that it
 * never finishes.
 */
package app.peltedor.layout

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The countdown layers' timer: ticks until its end, a paused stretch doesn't count, cancel stops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownTimerTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun ticksThenFinishesAndPauseMovesTheEnd() {
        var ticks = 0
        var finished = 0
        val timer = CountdownTimer(RuntimeEnvironment.getApplication(), 3000, 1000)
        timer.onTick = { ticks++ }
        timer.onFinish = { finished++ }
        timer.start()
        looper.idleFor(Duration.ofMillis(1500))
        timer.pause()
        looper.idleFor(Duration.ofMillis(5000))
        // By now 6500 ms have passed on the clock but only 1500 ms of running time, so the paused
        // stretch has not counted toward the end.
        assertEquals(0, finished)
        timer.resume()
        looper.idleFor(Duration.ofMillis(2000))
        // 1500 ms before the pause plus 2000 ms after it comes to 3500 ms, which passes the 3000
        // ms length, and the timer finishes exactly once.
        assertEquals(1, finished)
        assertEquals(4, ticks)
    }

    @Test
    fun cancelledTimerNeverFinishes() {
        var finished = false
        val timer = CountdownTimer(RuntimeEnvironment.getApplication(), 1000, 100)
        timer.onFinish = { finished = true }
        timer.start()
        timer.cancel()
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals(false, finished)
    }
}
