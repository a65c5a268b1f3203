package stories

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.PlayMode
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryCountDownComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.analytics.PeltedorEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer

/** Job 49: the story layers past the interactive ones (count-down, promo code, text, image) show their story's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryLayersTest {
    private lateinit var server: BackendServer
    private val events = mutableListOf<Pair<PeltedorEvent, String?>>()
    private val interactions = mutableListOf<StoryComponent>()

    @Before
    fun startBackend() {
        server = BackendServer.startForApp()
        animatorScale(0f)
    }

    @After
    fun stopBackend() {
        animatorScale(1f)
        server.close()
        System.clearProperty(PeltedorFeed.BASE_URL_PROPERTY)
    }

    private fun open(groupId: String, storyId: String): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = PeltedorView(activity)
        activity.setContentView(widget)
        widget.peltedorListener = object : PeltedorListener {
            override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, storyGroup: StoryGroup?, story: Story?, storyComponent: StoryComponent?) {
                events += event to story?.uniqueId
            }

            override fun peltedorUserInteracted(peltedorView: PeltedorView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent) {
                interactions += storyComponent
            }
        }
        widget.openStory(groupId, storyId, PlayMode.Story)
        widget.peltedorInit = PeltedorInit("tapping-stories")
        // The story's layers show together once all are loaded, the image layer's picture (from
        // the feed server) among them.
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { root -> (find(root) { it.contentDescription == "A calm sunrise" } as? ViewGroup)?.let { (it.getChildAt(0) as android.widget.ImageView).drawable } } != null }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The device's animator duration scale (0: animations off, so frames don't move the clock). */
    private fun animatorScale(scale: Float) {
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, scale)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun text(view: View, text: String) = find(view) { it is TextView && it.text.toString() == text }

    @Test
    fun countDownShowsTimeLeftAndPromoCodeIsCopied() {
        val root = open("daily-inspiration", "daily-inspiration-6")

        // The time left until the layer's end, in days, hours and minutes.
        val minutes = (1924992000000L - System.currentTimeMillis()) / 60_000L
        val left = String.format("%02dd %02dh %02dm", minutes / 1440, minutes / 60 % 24, minutes % 60)
        assertTrue(text(root, "The challenge starts in") != null)
        assertTrue(text(root, left) != null || text(root, String.format("%02dd %02dh %02dm", (minutes - 1) / 1440, (minutes - 1) / 60 % 24, (minutes - 1) % 60)) != null)

        // "Remind me" hands the app the count-down with the callback it runs once it set the reminder.
        text(root, "Remind me")!!.performClick()
        assertEquals(PeltedorEvent.StoryCountDownReminderAdded to "daily-inspiration-6", events.last())
        (interactions.single() as StoryCountDownComponent).callback!!.invoke()
        assertTrue(text(root, "We'll remind you") != null)

        // A tap on the promo code copies it and reports the copy.
        text(root, "TAPNEWYEAR")!!.performClick()
        assertEquals(PeltedorEvent.StoryPromoCodeCopied to "daily-inspiration-6", events.last())
        val clipboard = root.context.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("TAPNEWYEAR", clipboard!!.primaryClip!!.getItemAt(0).text)
        assertTrue(text(root, "Copied") != null)
    }

    @Test
    fun textAndImageLayersShowTheStorysContent() {
        val root = open("daily-inspiration", "daily-inspiration-6")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))

        // The whole text, underlined, in the layer's colour; it is read out as one text.
        val text = find(root) { it is TextView && it.text.toString() == "A new year of calm" } as TextView
        assertEquals(android.graphics.Color.WHITE, text.currentTextColor)
        assertEquals(1, (text.text as android.text.Spanned).getSpans(0, text.length(), android.text.style.UnderlineSpan::class.java).size)
        // Animated by word: the text gives way to its words, which fade in.
        assertEquals(View.INVISIBLE, text.visibility)
        val words = listOf("A ", "new ", "year ", "of ", "calm").map { word -> text(root, word)!! }
        assertTrue(words.all { it.alpha == 1f })

        // The image links on: a tap is a call to action.
        find(root) { it.contentDescription == "A calm sunrise" }!!.performClick()
        assertEquals(PeltedorEvent.StoryCTAClicked to "daily-inspiration-6", events.last())
    }
}
