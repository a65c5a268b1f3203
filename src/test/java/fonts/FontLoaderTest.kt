/*
 * Checks that a font download cut off partway reports an error to the load callback and leaves no
 * file at the path the loader keeps for that URL. A one-shot local socket server answers with a
 * chunked 200 and a single chunk, then closes without the final zero-length chunk, so the client
 * gets a truncated body.
 */
package fonts

import android.app.Application
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontLoaderTest {
    @Test
    fun downloadBrokenMidwayLeavesNoCachedFont() {
        // A font host that sends the first chunk of the font, then hangs up.
        val host = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        thread {
            host.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                // Reads the request headers up to the blank line that ends them, so the reply goes
                // out only after the request is in; orEmpty also stops the loop if readLine
                // returns null.
                while (request.readLine().orEmpty().isNotEmpty()) Unit
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n4\r\nOTTO\r\n".toByteArray())
            }
        }
        val url = "http://127.0.0.1:${host.localPort}/a.ttf"
        val loader = FontLoader(RuntimeEnvironment.getApplication())
        val errors = LinkedBlockingQueue<Throwable>()
        // A success would queue an AssertionError too, so the poll only waits for the callback to
        // run; the file check below decides the outcome.
        loader.load(url) { error -> errors.add(error ?: AssertionError("no error")) }
        assertNotNull(errors.poll(20, TimeUnit.SECONDS))
        host.close()
        assertFalse(loader.fileOf(url).exists())
    }
}
