package stories

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.fentavio.peltedor.PeltedorFeed
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PlayMode
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.StoryEmojiComponent
import com.fentavio.peltedor.StoryQuizComponent
import com.fentavio.peltedor.storylypresenter.storylylayer.LayerPresenter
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
import java.time.Duration
import standin.backend.BackendServer

/** The dashboard's story bar loads the feed from a local server and reports story taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardStoriesTest {
    /**
     * Started fresh before each test and closed after it, so no test sees another test's recorded
     * requests.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.startForApp()
        // Set to 0 here and put back to 1 in stopBackend, so the value does not carry over into
        // other tests.
        animatorScale(0f)
    }

    @After
    fun stopBackend() {
        animatorScale(1f)
        server.close()
        // serverErrorIsReportedAsLoadFailure points the feed at a missing path through this
        // property; clearing it keeps later tests on the real feed.
        System.clearProperty(PeltedorFeed.BASE_URL_PROPERTY)
    }

    /**
     * Polls for up to 30 s of wall time, idling the main looper on each pass and sleeping 20 ms so
     * the network threads can deliver. The final assert makes a timeout fail with "timed out"
     * rather than letting the test go on with nothing loaded.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * The first view under the root that find matches, or null; it is null until the composition
     * has attached the widget.
     */
    private fun findWidget(view: View): PeltedorView? = find(view) { it is PeltedorView } as PeltedorView?

    private fun findButton(view: View, text: String): Button? = find(view) { it is Button && it.text == text } as Button?

    @Test
    fun loadsGroupsAndReportsTappedStory() {
        val events = mutableListOf<Pair<PeltedorEvent, String>>()
        val failures = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DashboardStories(userId = { "42" }, onEvent = { story, event, _ -> events += event to story.uniqueId }, onFailure = { failures += it })
        }
        // Both parts can be missing early: the widget before composition, and the groups before
        // the feed response is parsed.
        waitFor { findWidget(activity.window.decorView)?.storyGroupList?.isNotEmpty() == true }
        val widget = findWidget(activity.window.decorView)!!

        // The group without stories is left out and the pinned group comes first.
        assertEquals(listOf("daily-inspiration", "morning-calm"), widget.storyGroupList.map { it.groupId })
        // The server records which user ids asked for each feed key, so this shows that the userId
        // lambda's "42" was sent.
        assertEquals(listOf("42"), server.stories.askedBy["tapping-stories"])
        // Index 1 is morning-calm, following the order asserted just above; the title carries the
        // user id the feed was asked with.
        assertEquals("Start your day with a tap, 42", widget.storyGroupList[1].stories[0].title)

        // Tapping the second icon of the bar opens that group full screen.
        ((widget.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // Runs the work the click posted, so the open event is recorded before it is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        // Opening a group reports the group's first story.
        assertEquals(PeltedorEvent.StoryGroupOpened to "morning-calm-1", events.first())
        // The shown story is remembered as seen for the next load.
        assertTrue(activity.getSharedPreferences("stryly-seen-state", 0).getBoolean("morning-calm_morning-calm-1", false))

        // The full-screen player is a dialog, so its buttons are searched in that dialog's window
        // and not in the activity's.
        val dialog = ShadowDialog.getLatestDialog()
        findButton(dialog.window!!.decorView, "Open the library")!!.performClick()
        // The call-to-action is reported against the story that is showing, and it is the last
        // event so far.
        assertEquals(PeltedorEvent.StoryCTAClicked to "morning-calm-1", events.last())
        assertTrue(failures.isEmpty())
    }

    @Test
    fun serverErrorIsReportedAsLoadFailure() {
        System.setProperty(PeltedorFeed.BASE_URL_PROPERTY, server.root() + "/missing/")
        val failures = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // An empty user id is enough here; the request fails before anything depends on it.
        activity.setContent { DashboardStories(userId = { "" }, onEvent = { _, _, _ -> }, onFailure = { failures += it }) }
        waitFor { failures.isNotEmpty() }

        // The whole message is checked, including Volley's ServerError class and the status code.
        assertEquals("API data load failed for peltedor data: com.android.volley.ServerError:404", failures.single())
        // A failed load leaves the widget with no groups.
        assertTrue(findWidget(activity.window.decorView)!!.storyGroupList.isEmpty())
    }

    @Test
    fun storyAskedForBeforeLoadOpensAfterItAndStopsAtItsGroupsEnd() {
        // This test sets up the widget by hand, with no DashboardStories, so that openStory can be
        // called before peltedorInit starts the load.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val events = mutableListOf<Pair<PeltedorEvent, String?>>()
        var dismissed = false
        val widget = PeltedorView(activity)
        activity.setContentView(widget)
        widget.peltedorListener = object : PeltedorListener {
            override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, storyGroup: StoryGroup?, story: Story?, storyComponent: StoryComponent?) {
                events += event to story?.uniqueId
            }

            override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
                dismissed = true
            }
        }
        // The request is accepted (true) although no feed is in yet; the story opens once the load
        // set off by the next line completes.
        assertTrue(widget.openStory("morning-calm", "morning-calm-2", PlayMode.StoryGroup))
        widget.peltedorInit = PeltedorInit("tapping-stories")
        // Waits for the first event, which only arrives after the deferred open has run.
        waitFor { events.isNotEmpty() }
        assertEquals(PeltedorEvent.StoryGroupOpened to "morning-calm-2", events.first())

        // The last story of the group: next ends the group and closes instead of going on.
        findButton(ShadowDialog.getLatestDialog().window!!.decorView, "Calm")!!.performClick()
        // The poll's answer is reported against morning-calm-2, the story asked for, and not
        // against the group's first story.
        assertEquals(PeltedorEvent.StoryPollAnswered to "morning-calm-2", events.last())
        // The poll layer then shows the vote shares, the new vote counted.
        assertTrue(findButton(ShadowDialog.getLatestDialog().window!!.decorView, "Calm 100%")!!.parent.parent.parent.parent is LayerPresenter)
        // "next story" on the group's last story ends the group instead of moving on.
        ShadowDialog.getLatestDialog().window!!.decorView.let { findByDescription(it, "next story")!!.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // Completion is reported against the story that was showing when the group ended.
        assertEquals(PeltedorEvent.StoryGroupCompleted to "morning-calm-2", events.last())
        assertTrue(dismissed)
        // Closed stories don't go on by themselves.
        val reported = events.size
        // Advances 10 s of looper time; if the closed player still had its timer running, new
        // events would show up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000))
        assertEquals(reported, events.size)
    }

    @Test
    fun emojiQuizAndButtonLayersReportTheirTaps() {
        // Each listener override records one kind of callback, so answers and action links can be
        // asserted separately.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val answers = mutableListOf<StoryComponent>()
        val actions = mutableListOf<String?>()
        val widget = PeltedorView(activity)
        activity.setContentView(widget)
        widget.peltedorListener = object : PeltedorListener {
            override fun peltedorUserInteracted(peltedorView: PeltedorView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent) {
                answers += storyComponent
            }

            override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                actions += story.actionUrl
            }
        }
        // With only a group id, the group opens at its first story.
        widget.openStory("daily-inspiration")
        widget.peltedorInit = PeltedorInit("tapping-stories")
        // The chain is null-safe because no dialog may exist yet when polling starts.
        waitFor { findText(ShadowDialog.getLatestDialog()?.window?.decorView, "🙏") != null }

        findText(ShadowDialog.getLatestDialog().window!!.decorView, "🙏")!!.performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "💪")!!.performClick()
        // Two taps produce a single answer: only the first tap counts, and the emoji tapped first
        // sits at index 1.
        assertEquals(1, (answers.single() as StoryEmojiComponent).selectedEmojiIndex)

        // The next story's quiz: a wrong answer is reported with the right one.
        findByDescription(ShadowDialog.getLatestDialog().window!!.decorView, "next story")!!.performClick()
        // Runs the switch to the next story, so the quiz buttons exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle()
        findButton(ShadowDialog.getLatestDialog().window!!.decorView, "Under the arm")!!.performClick()
        findButton(ShadowDialog.getLatestDialog().window!!.decorView, "Karate chop")!!.performClick()
        // drop(1) skips the emoji answer. single() proves that the second quiz tap was not
        // reported.
        val quiz = answers.drop(1).single() as StoryQuizComponent
        // The first tap, "Under the arm", is option 2 and is reported next to the right answer's
        // index 0.
        assertEquals(2 to 0, quiz.selectedOptionIndex to quiz.rightAnswerIndex)
        // Its button layer shows from 2 s into the story on, and hands its link to the app.
        assertEquals(null, findButton(ShadowDialog.getLatestDialog().window!!.decorView, "Try a quick tap"))
        // 2.5 s of looper time gets past the layer's 2 s start, so the button is now in the view
        // tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        findButton(ShadowDialog.getLatestDialog().window!!.decorView, "Try a quick tap")!!.performClick()
        // The story's action URL reaches peltedorActionClicked.
        assertEquals(listOf("tappingsolution://tappingsolution?library=default"), actions)
    }

    /**
     * Takes a nullable root so that waitFor can poll before the dialog exists.
     */
    private fun findText(view: View?, text: String): View? = view?.let { find(it) { v -> v is TextView && v.text == text } }

    /** A widget on its own screen opens the group's first story once the feed is in; its events by story. */
    private fun openGroup(groupId: String): Pair<ComponentActivity, List<Pair<PeltedorEvent, String?>>> {
        // Same set-up as the deferred-open test, but only the event callback is recorded.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val events = mutableListOf<Pair<PeltedorEvent, String?>>()
        val widget = PeltedorView(activity)
        activity.setContentView(widget)
        widget.peltedorListener = object : PeltedorListener {
            override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, storyGroup: StoryGroup?, story: Story?, storyComponent: StoryComponent?) {
                events += event to story?.uniqueId
            }
        }
        widget.openStory(groupId)
        widget.peltedorInit = PeltedorInit("tapping-stories")
        waitFor { events.isNotEmpty() }
        // The activity is returned with the events, for tests that need its clipboard.
        return activity to events
    }

    @Test
    fun storyGoesOnWhenItsTimeIsUp() {
        // openGroup returns only after the first event, so the story is already showing.
        val (_, events) = openGroup("morning-calm")

        // The header's progress runs the story's 7 s, then the next story of the group is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500))
        // Half a second short of the 7 s duration, story 1 is still the last one viewed.
        assertEquals(PeltedorEvent.StoryViewed to "morning-calm-1", events.last())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // At 7.5 s the first story has completed and the second is viewed, in that order, as the
        // last two events.
        assertEquals(listOf(PeltedorEvent.StoryCompleted to "morning-calm-1", PeltedorEvent.StoryViewed to "morning-calm-2"), events.takeLast(2))
    }

    @Test
    fun storyLinkIsCopiedFromItsShareSheet() {
        // Story sharing is the same for any group; daily-inspiration-1 is the story showing when
        // it opens.
        val (activity, events) = openGroup("daily-inspiration")

        findByDescription(ShadowDialog.getLatestDialog().window!!.decorView, "share story")!!.performClick()
        // The share sheet is a dialog of its own, opened on top of the player.
        val sheet = ShadowDialog.getLatestDialog()
        (findText(sheet.window!!.decorView, "Copy link")!!.parent as View).performClick()
        // The copy is reported as a share of the story that was showing.
        assertEquals(PeltedorEvent.StoryShared to "daily-inspiration-1", events.last())
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("https://app.brand.example/stories/daily-inspiration-1", clipboard!!.primaryClip!!.getItemAt(0).text)
        // The sheet says so, then closes.
        assertTrue(findText(sheet.window!!.decorView, "Copied") != null)
        // After one second of looper time the sheet has closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(!sheet.isShowing)
    }

    /**
     * Matches on contentDescription, for views such as "next story" and "share story" that carry
     * no text.
     */
    private fun findByDescription(view: View, description: String): View? = find(view) { it.contentDescription == description }
}
