package testsupport

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the main looper's tasks (where Retrofit and Volley hand over their answers) until [done] or [timeoutMs] pass. */
fun idleMainUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Lets the main looper's clock run with real time (the splash, Compose's frames) until [done], 30 s of real time at most. */
fun runMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}

/** Turns the main looper task by task until [done] (30 s at most): while a purchase runs, spinners never leave it idle. */
fun turnUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        val looper = shadowOf(Looper.getMainLooper())
        if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
    }
    assertTrue(done())
}

/** Lets looper time pass [stepMs] a step while real time plays (the players' media), until [done] or [steps] steps. */
fun playUntil(stepMs: Long = 250, steps: Int = 300, done: () -> Boolean) {
    for (i in 0 until steps) {
        if (done()) return
        ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}
