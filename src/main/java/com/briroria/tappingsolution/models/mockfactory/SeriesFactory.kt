/*
 * Creates Series objects with random placeholder data, each holding a random list of sessions from
 * SessionFactory. The list method repeats the single-series method count times.
 */
package com.briroria.tappingsolution.models.mockfactory

import com.briroria.tappingsolution.models.series.Series
import kotlin.random.Random

object SeriesFactory {
    
    fun generateRandomSeriesList(count: Int): ArrayList<Series> {
        val list = ArrayList<Series>()
        repeat(count) { list.add(generateSeries()) }
        return list
    }

    fun generateSeries(): Series {
        val random = Random
        val seriesId = random.nextInt(1000)
        val categoryId = random.nextInt(50)
        // nextInt(10) gives 0..9 sessions, so a series may have none. sessions.size is passed
        // further down, so the count argument always matches the list.
        val sessions = SessionFactory.generateRandomSessionList(random.nextInt(10))

        // The same categoryId and seriesId feed the names, descriptions and URLs. For example,
        // seriesId 42 yields "Series 42" and a URL ending in series/image/42.
        return Series(
            seriesId,
            categoryId,
            "Category $categoryId",
            "Description for category $categoryId",
            "Series $seriesId",
            random.nextInt(365),
            "http://example.com/series/image/$seriesId",
            "Description for series $seriesId",
            sessions,
            "Author ${random.nextInt(100)}",
            "http://example.com/author/image/$seriesId",
            "http://example.com/text/page/$seriesId",
            "http://example.com/text/image/$seriesId",
            random.nextBoolean(),
            random.nextBoolean(),
            sessions.size,
            random.nextInt(100),
            random.nextBoolean(),
            random.nextBoolean(),
            random.nextBoolean(),
            null,
            "OBJ${random.nextInt(1000)}",
            random.nextInt(2)
        )
    }
}
