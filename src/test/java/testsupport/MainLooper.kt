package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's tasks (where Retrofit and Volley hand over their answers) until [done] or [timeoutMs] pass. */
fun idleMainUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
