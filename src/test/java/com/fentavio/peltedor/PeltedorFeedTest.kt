package com.fentavio.peltedor

import android.app.Application
import com.fentavio.peltedor.config.PeltedorConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the widget reads its feed: order, seen state, templates, needed user data, media paths, layers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeltedorFeedTest {
    private val feed = """{"groups":[
        {"id":"a","title":"A","icon_url":"stories/media/a.png","stories":[{"id":"a1","title":"Hi @{user_id} @{other}","image_url":"m/a1.png"},{"id":"a2","title":"x"}]},
        {"id":"b","title":"B","pinned":true,"type":"live","stories":[{"id":"b1","title":"y","media":{"layers":[
            {"id":"s","type":"swipe","button_text":"Go","outlink":"app://go"},{"id":"p","type":"poll","poll_text":"Q","left_option_text":"L","right_option_text":"R"}]}}]},
        {"id":"c","title":"C","stories":[]},
        {"id":"d","title":"D","user_fields":["plan"],"stories":[{"id":"d1","title":"z"}]}]}"""

    private val init = PeltedorInit("key", PeltedorConfig.Builder().setUserData(mapOf("user_id" to "7")).build())

    @After
    fun clear() {
        System.clearProperty(PeltedorFeed.BASE_URL_PROPERTY)
    }

    @Test
    fun pinnedFirstDroppedGroupsSeenTemplatesAndLayers() {
        System.setProperty(PeltedorFeed.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        val groups = PeltedorFeed.parse(feed, setOf("b_b1", "a_a1"), init)

        // c has no stories and d needs user data ("plan") the settings lack.
        assertEquals(listOf("b", "a"), groups.map { it.groupId })
        assertEquals(listOf(0, 1), groups.map { it.position })
        assertTrue(groups[0].seen)
        assertFalse(groups[1].seen)
        assertEquals(StoryGroupType.Live, groups[0].type)
        assertEquals("Hi 7 @{other}", groups[1].stories[0].title)
        assertEquals(listOf(0, 1), groups[1].stories.map { it.index })
        assertEquals("http://127.0.0.1:9/stories/media/a.png", groups[1].iconUrl)
        assertEquals("http://127.0.0.1:9/m/a1.png", groups[1].stories[0].background)
        val story = groups[0].stories.single()
        assertEquals("app://go", story.actionUrl)
        val poll = story.storyComponentList!![1] as StoryPollComponent
        assertEquals(listOf("L", "R"), poll.options)
        assertEquals(-1, poll.voteResponse)
    }

    @Test(expected = IllegalArgumentException::class)
    fun answerWithoutGroupsIsRejected() {
        PeltedorFeed.parse("{}", emptySet(), init)
    }
}
