package stories

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.peltedor.ui.LayerModel
import androidx.activity.ComponentActivity
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.PlayMode
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryCommentComponent
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryCountDownComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.StoryImageQuizComponent
import com.fentavio.peltedor.StoryProductCardComponent
import com.fentavio.peltedor.StoryProductTagComponent
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.storylypresenter.storylylayer.LayerLoadState
import com.fentavio.peltedor.storylypresenter.storylylayer.LayerPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import tracking.StorylyTracker
import app.peltedor.processing.InternalMetaDataSerializer
import app.peltedor.processing.LocalDataStorage
import app.peltedor.processing.PeltedorDataProcessor
import com.fentavio.peltedor.data.managers.processing.CacheMetadata
import com.fentavio.peltedor.data.managers.processing.ProcessingListener
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.time.Duration

/**
 * The story layers past the interactive ones show their story's data (count-down, promo code,
 * text, image, video), and the product, model, image quiz and comment layers report what the user does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryLayersTest {
    private lateinit var server: BackendServer
    /**
     * Filled by the listener that open installs; JUnit makes a new instance for each test, so each
     * test starts with empty lists.
     */
    private val interactions = mutableListOf<StoryComponent>()
    private val events = mutableListOf<Pair<PeltedorEvent, String?>>()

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

    private fun open(storyId: String) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val widget = PeltedorView(activity)
        activity.setContentView(widget)
        widget.peltedorListener = object : PeltedorListener {
            override fun peltedorUserInteracted(peltedorView: PeltedorView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent) {
                interactions += storyComponent
            }

            override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, storyGroup: StoryGroup?, story: Story?, storyComponent: StoryComponent?) {
                events += event to story?.uniqueId
            }
        }
        // PlayMode.Story plays just the story asked for. The open is requested first, and the feed
        // load set off on the next line lets it happen.
        widget.openStory("daily-inspiration", storyId, PlayMode.Story)
        widget.peltedorInit = PeltedorInit("tapping-stories")
    }

    /**
     * Throws while no dialog exists yet; waitFor's runCatching treats that as "not there yet".
     */
    private fun screen(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /**
     * Polls for up to 30 s, idling the main looper and sleeping 20 ms each pass. An exception
     * thrown by find counts as not found. After a timeout the final find()!! throws, which fails
     * the test.
     */
    private fun waitFor(find: () -> View?): View {
        val end = System.currentTimeMillis() + 30_000
        while (runCatching { find() }.getOrNull() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return find()!!
    }

    /** The count-down story, once its layers show together: the image layer's picture (from the feed server) is in. */
    private fun openCountDownStory(): View {
        open("daily-inspiration-6")
        // The image layer's view exists before its picture does; waiting until its ImageView has a
        // drawable means the picture fetched from the server is in, so every layer is showing.
        waitFor { (find(screen()) { it.contentDescription == "A calm sunrise" } as? ViewGroup)?.takeIf { (it.getChildAt(0) as ImageView).drawable != null } }
        return screen()
    }

    /**
     * Compares with toString, so styled (spanned) text still matches plain strings.
     */
    private fun text(view: View, text: String) = find(view) { it is TextView && it.text.toString() == text }

    @Test
    fun countDownShowsTimeLeftAndPromoCodeIsCopied() {
        val root = openCountDownStory()

        // The time left until the layer's end, in days, hours and minutes.
        val minutes = (1924992000000L - System.currentTimeMillis()) / 60_000L
        // minutes is the time left in minutes, counted down to the fixed end time in epoch
        // milliseconds. For example 1500 minutes gives 1500/1440 = 1 day, 1500/60 % 24 = 1 hour
        // and 1500 % 60 = 0 minutes, which reads "01d 01h 00m".
        val left = String.format("%02dd %02dh %02dm", minutes / 1440, minutes / 60 % 24, minutes % 60)
        assertTrue(text(root, "The challenge starts in") != null)
        // The minute before is accepted as well, because the clock may pass a minute boundary
        // between the layer's render and this check.
        assertTrue(text(root, left) != null || text(root, String.format("%02dd %02dh %02dm", (minutes - 1) / 1440, (minutes - 1) / 60 % 24, (minutes - 1) % 60)) != null)

        // "Remind me" hands the app the count-down with the callback it runs once it set the reminder.
        text(root, "Remind me")!!.performClick()
        assertEquals(PeltedorEvent.StoryCountDownReminderAdded to "daily-inspiration-6", events.last())
        (interactions.single() as StoryCountDownComponent).callback!!.invoke()
        // The label only changes after the app runs the callback it was handed; the click alone
        // does not change it.
        assertTrue(text(root, "We'll remind you") != null)

        // A tap on the promo code copies it and reports the copy.
        text(root, "TAPNEWYEAR")!!.performClick()
        assertEquals(PeltedorEvent.StoryPromoCodeCopied to "daily-inspiration-6", events.last())
        val clipboard = root.context.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("TAPNEWYEAR", clipboard!!.primaryClip!!.getItemAt(0).text)
        // The layer confirms the copy on screen as well as on the clipboard.
        assertTrue(text(root, "Copied") != null)
    }

    @Test
    fun textAndImageLayersShowTheStorysContent() {
        val root = openCountDownStory()
        // One second of looper time lets the word-by-word fade-in finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))

        // The whole text, underlined, in the layer's colour; it is read out as one text.
        val text = find(root) { it is TextView && it.text.toString() == "A new year of calm" } as TextView
        assertEquals(android.graphics.Color.WHITE, text.currentTextColor)
        // There is exactly one underline span, so the underline covers the text as a single run.
        assertEquals(1, (text.text as android.text.Spanned).getSpans(0, text.length(), android.text.style.UnderlineSpan::class.java).size)
        // Animated by word: the text gives way to its words, which fade in.
        assertEquals(View.INVISIBLE, text.visibility)
        val words = listOf("A ", "new ", "year ", "of ", "calm").map { word -> text(root, word)!! }
        // After the idle above, each word has faded fully in.
        assertTrue(words.all { it.alpha == 1f })

        // The image links on: a tap is a call to action.
        find(root) { it.contentDescription == "A calm sunrise" }!!.performClick()
        // The image layer's tap is reported as a call-to-action against the open story.
        assertEquals(PeltedorEvent.StoryCTAClicked to "daily-inspiration-6", events.last())
    }

    @Test
    fun productLayersReportCartAndTag() {
        open("daily-inspiration-3")
        // The list's second card: its cart button adds that product, reported with it.
        waitFor { find(screen()) { it is Button && it.text == "Add to cart" } }
        val carts = mutableListOf<View>()
        // The predicate always returns false, so find keeps walking the tree and the lambda
        // collects every cart button it passes.
        find(screen()) { if (it is Button && it.text == "Add to cart") carts += it; false }
        // Index 1 is the second card's button, and it should report only that card's product.
        carts[1].performClick()
        val cart = interactions.single() as StoryProductCardComponent
        // The reported component lists only the product that was tapped, with its formatted sales
        // price.
        assertEquals(listOf("Calm candle" to "$7.00"), cart.productList!!.map { it.title to it.formattedSalesPrice })

        // The product tag's dot opens its tooltip, which is reported as the tag.
        find(screen()) { it.contentDescription == "product tag" }!!.performClick()
        // isShown is required because the tooltip's text may exist in the tree while hidden.
        assertTrue(find(screen()) { it is android.widget.TextView && it.text == "Calm candle" && it.isShown } != null)
        assertEquals("kit-tag", (interactions.last() as StoryProductTagComponent).id)

        // The model's picture follows a drag and springs back when let go.
        val model = find(screen()) { it is LayerModel } as LayerModel
        val picture = model.getChildAt(0)
        model.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        model.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40f, 30f, 0))
        // A drag from (10,10) to (40,30) moves the picture by (30,20), the pointer's delta.
        assertEquals(30f to 20f, picture.translationX to picture.translationY)
        model.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40f, 30f, 0))
        // 400 ms of looper time lets the spring-back animation end at (0,0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(0f to 0f, picture.translationX to picture.translationY)
    }

    @Test
    fun productCardShowsTheSalesPriceWithoutItsFormattedText() {
        val card = peltedor.productlist.ProductItemView(RuntimeEnvironment.getApplication())
        // Only the regular price has a formatted text, so the card must build the sales price
        // itself from currency and salesPrice: "$" and 7 give "$7.00".
        val candle = com.fentavio.peltedor.data.managers.product.STRProductItem("p", "g", "Calm candle", "", price = 10f, salesPrice = 7f, currency = "$", formattedPrice = "$10.00")
        card.updateProduct(candle, card.defaultBackground, isHeader = false)
        assertTrue(text(card, "$7.00") != null)
    }

    @Test
    fun videoStoryRunsAsLongAsItsVideo() {
        open("daily-inspiration-5")
        // The player reads the served 3 s video; the story's time is then the video's, not 7 s.
        val layers = waitFor { find(screen()) { it is LayerPresenter } } as LayerPresenter
        // Waits for the video surface and for the layers to report Loaded, since the duration is
        // only known once the player has read the video.
        waitFor { find(screen()) { it is TextureView }?.takeIf { layers.currentState == LayerLoadState.Loaded } }
        // The duration is rounded down to whole 100 ms so small decoding differences pass; for
        // example, 3040 ms becomes 3000.
        assertEquals(3000, layers.storyDuration!! / 100 * 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // At 2.5 s the story has not completed, which rules out an early finish.
        assertTrue(PeltedorEvent.StoryCompleted !in events.map { it.first })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // By 3.5 s it has completed, well before the 7 s default.
        assertTrue(PeltedorEvent.StoryCompleted in events.map { it.first })
    }

    @Test
    fun imageQuizAnswerShowsItsConditionalStory() {
        val context = RuntimeEnvironment.getApplication()
        val loads = LinkedBlockingQueue<List<StoryGroup>>()
        // Each processed result is converted to story groups and queued, so every processing pass
        // can be taken in turn.
        val processor = PeltedorDataProcessor(context, PeltedorInit("key"), StorylyTracker { _, _ -> }).apply {
            onDataProcessedListener = { groups, _, _, _ -> loads.add(PeltedorFeed.toStoryGroups(groups)) }
        }
        val storage = LocalDataStorage(context, StorylyTracker { _, _ -> })
        // The feed is written straight into local storage under the key's data slot. "after" may
        // only show once image-quiz "iq" has option 0 selected.
        storage.write(LocalDataStorage.dataKey("key"), """{"groups":[{"id":"g","title":"G","stories":[
            {"id":"q","title":"Q","media":{"layers":[{"id":"iq","type":"image_quiz","quiz_title":"?","options":["a.png","b.png"]}]}},
            {"id":"after","title":"after a","conditions":[{"interactive_id":"iq","interactive_type":"image_quiz","rule":{"type":"select","payload":0}}]}]}]}""")
        // Metadata stored next to the data, encoded with the same serializer the processor reads
        // it with.
        storage.write(LocalDataStorage.metadataKey("key"), storage.json.value.encodeToString(InternalMetaDataSerializer, CacheMetadata("\"e\"", 0L, "h", "4.19.0")))
        processor.requestDataProcessing(ProcessingListener.PeltedorLocalData, null, null)
        // Before any answer, the conditional story is left out.
        assertEquals(listOf("q"), loads.poll(10, TimeUnit.SECONDS)!!.single().stories.map { it.uniqueId })

        // The second image keeps the story hidden; the first shows it.
        processor.updateConditionalData(StoryImageQuizComponent("iq", "?", listOf("a.png", "b.png"), null, 1), null)
        // Selecting option 1 does not meet the rule's payload 0, so a new pass still yields only
        // "q".
        assertEquals(listOf("q"), loads.poll(10, TimeUnit.SECONDS)!!.single().stories.map { it.uniqueId })
        processor.updateConditionalData(StoryImageQuizComponent("iq", "?", listOf("a.png", "b.png"), null, 0), null)
        // Option 0 meets the rule, and "after" is added behind "q".
        assertEquals(listOf("q", "after"), loads.poll(10, TimeUnit.SECONDS)!!.single().stories.map { it.uniqueId })
    }

    @Test
    fun imageQuizAndCommentReportTheAnswer() {
        open("daily-inspiration-4")
        // Only the first answer counts; it is reported with the right one.
        waitFor { find(screen()) { it.contentDescription == "option 2" } }.performClick()
        find(screen()) { it.contentDescription == "option 1" }!!.performClick()
        val quiz = interactions.single() as StoryImageQuizComponent
        // The second tap was not reported, and the answer comes with the right answer's index 0.
        assertEquals(1 to 0, quiz.selectedOptionIndex to quiz.rightAnswerIndex)

        // A blank comment is not sent; a written one is, with its text.
        val field = find(screen()) { it is EditText } as EditText
        val send = find(screen()) { it is Button && it.text == "➤" }!!
        field.setText("   ")
        send.performClick()
        // A blank comment is not sent: the only interaction is still the quiz answer.
        assertEquals(1, interactions.size)
        field.setText("Feeling calm")
        send.performClick()
        // The written comment is reported with its text exactly as typed.
        assertEquals("Feeling calm", (interactions.last() as StoryCommentComponent).text)
    }
}
