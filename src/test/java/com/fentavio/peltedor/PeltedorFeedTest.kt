package com.fentavio.peltedor

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the widget reads its feed: order, seen state, templates, media paths, components. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeltedorFeedTest {
    private val feed = """{"groups":[
        {"id":"a","title":"A","icon_url":"stories/media/a.png","stories":[{"id":"a1","title":"Hi {{user_id}} {{other}}"},{"id":"a2","title":"x"}]},
        {"id":"b","title":"B","pinned":true,"type":"live","stories":[{"id":"b1","title":"y","components":[{"id":"q","type":"quiz","options":["1","2"],"answer":1}]}]},
        {"id":"c","title":"C","stories":[]}]}"""

    @After
    fun clear() {
        System.clearProperty(PeltedorFeed.BASE_URL_PROPERTY)
    }

    @Test
    fun pinnedFirstEmptyDroppedSeenAndTemplates() {
        System.setProperty(PeltedorFeed.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        val groups = PeltedorFeed.parse(feed, setOf("b1", "a1"), mapOf("user_id" to "7"))

        assertEquals(listOf("b", "a"), groups.map { it.groupId })
        assertEquals(listOf(0, 1), groups.map { it.position })
        assertTrue(groups[0].seen)
        assertFalse(groups[1].seen)
        assertEquals(StoryGroupType.Live, groups[0].type)
        assertEquals("Hi 7 {{other}}", groups[1].stories[0].title)
        assertEquals("http://127.0.0.1:9/stories/media/a.png", groups[1].iconUrl)
        val quiz = groups[0].stories[0].storyComponentList!!.single() as StoryQuizComponent
        assertEquals(StoryComponentType.Quiz, quiz.type)
        assertEquals(1, quiz.rightAnswerIndex)
    }

    @Test(expected = IllegalArgumentException::class)
    fun answerWithoutGroupsIsRejected() {
        PeltedorFeed.parse("{}", emptySet(), emptyMap())
    }
}
