package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import testsupport.screenTexts
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README "Start"), not a test: starts the backend stand-in, launches the app
 * (MyApp and the launcher activity, both from the manifest) under Robolectric, follows every
 * activity it starts, prints the texts on screen and saves a PNG of each to target/start/.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        BackendServer.startForApp().use { server ->
            println("backend stand-in: ${server.baseUrl()}")
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val launcher = app.packageManager.resolveActivity(intent!!, 0)!!.activityInfo.name
            intent.setClassName(app, launcher)
            var shown = 0
            while (intent != null && shown < 5) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                println("-> starting ${intent.component!!.className}")
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                shown++
                // Let the screen run its start-up work (the splash waits at least 2 s): the
                // looper's clock moves with real time, so network calls and timeouts keep pace.
                for (step in 0 until 300) {
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                    Thread.sleep(50)
                    if (shadowOf(app).peekNextStartedActivity() != null || activity.isFinishing) break
                }
                report(activity, shown)
                intent = shadowOf(app).nextStartedActivity
            }
        }
    }

    private fun report(activity: Activity, index: Int) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}${if (activity.isFinishing) " (finished)" else ""}")
        screenTexts(root).distinct().forEach { println("   $it") }
        val out = File("target/start/$index-${activity.javaClass.simpleName}.png")
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            out.parentFile.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $out")
        } catch (e: RuntimeException) {
            // Robolectric's legacy graphics can't draw every Compose painter (native graphics
            // fails to load its system fonts here).
            println("   no screenshot: $e")
        }
    }
}
