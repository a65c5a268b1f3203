/*
 * Builds Session objects with random placeholder values, plus an optional stress-delta flag and
 * heart-rate figures supplied by the caller. generateRandomSessionList calls generateRandomSession
 * with its defaults count times, so listed sessions never carry the flag and always get zero BPM
 * values.
 */
package com.briroria.tappingsolution.models.mockfactory

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.SessionStressDelta
import kotlin.random.Random

object SessionFactory {
    
    fun generateRandomSessionList(count: Int): ArrayList<Session> {
        val list = ArrayList<Session>()
        repeat(count) { list.add(generateRandomSession()) }
        return list
    }

    /**
     * With the defaults, a plain call returns a session without the flag and with a
     * SessionStressDelta of 0 and 0. The BPM values are stored whether or not withStressDelta is
     * true.
     */
    fun generateRandomSession(
        withStressDelta: Boolean = false,
        preSessionBPM: Int = 0,
        postSessionBPM: Int = 0,
    ): Session {
        val random = Random
        // sessionId appears in the description and in every example.com URL. seriesId and
        // categoryId likewise appear in their names, which ties the text to the ids within one
        // session.
        val sessionId = random.nextInt(1000)
        val categoryId = random.nextInt(50)
        val seriesId = random.nextInt(100)
        val subcategoryId = random.nextInt(100)

        // One argument is nextInt(5) + 5, giving 5..9. Another is nextInt(120) turned into a
        // string, giving 0..119.
        return Session(
            sessionId,
            "Session ${random.nextInt(100)}",
            "Description for session $sessionId",
            "https://example.com/session/$sessionId",
            "https://example.com/music/$sessionId",
            "https://example.com/image/$sessionId",
            null,
            null,
            random.nextInt(120).toString(),
            random.nextInt(7200),
            random.nextInt(100),
            random.nextInt(2),
            random.nextInt(1000),
            random.nextInt(2),
            random.nextInt(5),
            random.nextInt(5),
            random.nextInt(5) + 5,
            "https://example.com/default/bgimage",
            random.nextInt(2),
            null,
            null,
            random.nextInt(100000),
            if (withStressDelta) 1 else 0,
            null,
            null,
            null,
            random.nextInt(50),
            "Category $categoryId",
            "Description for category $categoryId",
            random.nextInt(100),
            "Subcategory $subcategoryId",
            null,
            "Series $seriesId",
            random.nextInt(2),
            null,
            random.nextInt(100),
            random.nextInt(365),
            random.nextInt(30),
            null,
            AuthorFactory.createAuthor(),
            emptyList(),
            SessionStressDelta(preSessionBPM, postSessionBPM),
            random.nextInt(2),
            random.nextInt(100),
            random.nextInt(500),
            null,
            null,
            null,
            null,
            null,
            null,
            random.nextInt(100000)
        )
    }
}
