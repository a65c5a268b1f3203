package com.fentavio.peltedor

import android.app.Application
import app.peltedor.processing.InternalMetaDataSerializer
import app.peltedor.processing.LocalDataStorage
import app.peltedor.processing.PeltedorDataProcessor
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.managers.processing.CacheMetadata
import com.fentavio.peltedor.data.managers.processing.ProcessingListener
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tracking.StorylyTracker

/**
 * How the widget's data processor reads the feed copy kept on the device: order, seen state,
 * templates, needed user data, media paths, layers, conditional stories, the copy's SDK version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeltedorFeedTest {
    private val feed = """{"groups":[
        {"id":"a","title":"A","icon_url":"stories/media/a.png","stories":[{"id":"a1","title":"Hi @{user_id} @{other}","image_url":"m/a1.png"},{"id":"a2","title":"x"},
            {"id":"a3","title":"only after R","conditions":[{"interactive_id":"p","interactive_type":"poll","rule":{"type":"select","payload":1}}]}]},
        {"id":"b","title":"B","pinned":true,"type":"live","stories":[{"id":"b1","title":"y","media":{"layers":[
            {"id":"s","type":"swipe","button_text":"Go","outlink":"app://go"},{"id":"p","type":"poll","poll_text":"Q","left_option_text":"L","right_option_text":"R"}]}}]},
        {"id":"c","title":"C","stories":[]},
        {"id":"d","title":"D","user_fields":["plan"],"stories":[{"id":"d1","title":"z"}]}]}"""

    private val context = RuntimeEnvironment.getApplication()
    private val init = PeltedorInit("key", PeltedorConfig.Builder().setUserData(mapOf("user_id" to "7")).build())
    private val loads = LinkedBlockingQueue<List<StoryGroup>>()
    private val processor = PeltedorDataProcessor(context, init, StorylyTracker { _, _ -> }).apply {
        onDataProcessedListener = { groups, _, _, _ -> loads.add(PeltedorFeed.toStoryGroups(groups)) }
        // A run that ends without data (the copy was not used) is told as an empty list.
        onGroupsUpdatedListener = { data, _ -> if (data == null) loads.add(emptyList()) }
    }

    @After
    fun clear() {
        System.clearProperty(PeltedorFeed.BASE_URL_PROPERTY)
    }

    /** Keeps feed as the device copy of the instance, written by the given SDK version, and loads it. */
    private fun loadCopy(sdkVersion: String): List<StoryGroup> {
        val storage = LocalDataStorage(context, StorylyTracker { _, _ -> })
        storage.write(LocalDataStorage.dataKey("key"), feed)
        storage.write(LocalDataStorage.metadataKey("key"), storage.json.value.encodeToString(InternalMetaDataSerializer, CacheMetadata("\"e\"", 0L, "h", sdkVersion)))
        processor.requestDataProcessing(ProcessingListener.PeltedorLocalData, null, null)
        return loads.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun pinnedFirstDroppedGroupsSeenTemplatesLayersAndConditions() {
        System.setProperty(PeltedorFeed.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        context.getSharedPreferences("stryly-seen-state", 0).edit().putBoolean("b_b1", true).putBoolean("a_a1", true).commit()
        val groups = loadCopy("4.19.0")

        // c has no stories and d needs user data ("plan") the settings lack.
        assertEquals(listOf("b", "a"), groups.map { it.groupId })
        assertEquals(listOf(0, 1), groups.map { it.position })
        assertTrue(groups[0].seen)
        assertFalse(groups[1].seen)
        assertEquals(StoryGroupType.Live, groups[0].type)
        assertEquals("Hi 7 @{other}", groups[1].stories[0].title)
        // a3 waits for the answer R to the poll p.
        assertEquals(listOf(0, 1), groups[1].stories.map { it.index })
        assertEquals("http://127.0.0.1:9/stories/media/a.png", groups[1].iconUrl)
        assertEquals("http://127.0.0.1:9/m/a1.png", groups[1].stories[0].background)
        val story = groups[0].stories.single()
        assertEquals("app://go", story.actionUrl)
        val poll = story.storyComponentList!![1] as StoryPollComponent
        assertEquals(listOf("L", "R"), poll.options)
        assertEquals(-1, poll.voteResponse)

        // Answering L keeps a3 hidden; answering R shows it, and the answer is kept.
        processor.updateConditionalData(StoryPollComponent("p", "Q", poll.options, 0), null)
        assertEquals(2, loads.poll(10, TimeUnit.SECONDS)!![1].stories.size)
        processor.updateConditionalData(StoryPollComponent("p", "Q", poll.options, 1), null)
        assertEquals(listOf("a1", "a2", "a3"), loads.poll(10, TimeUnit.SECONDS)!![1].stories.map { it.uniqueId })
        assertEquals(1, context.getSharedPreferences("stryly-poll-results", 0).getInt("p", -1))
    }

    @Test
    fun copyOfAnotherSdkVersionIsNotUsed() {
        assertTrue(loadCopy("4.18.9").isEmpty())
        assertNull(processor.cachedGroupData.get())
    }
}
