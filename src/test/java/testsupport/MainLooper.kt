package testsupport

import android.os.Looper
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

/** Lets the main looper's clock run with real time (the splash, Compose's frames) until [done], 10 s at most. */
fun runMain(done: () -> Boolean) {
    for (i in 0 until 200) {
        if (done()) break
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}
