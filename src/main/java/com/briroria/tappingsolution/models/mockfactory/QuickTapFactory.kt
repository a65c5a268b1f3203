/*
 * Produces QuickTap objects with random placeholder values for previews and tests, nesting a
 * random subcategory and author from their own factories. The list method calls the single-item
 * method count times.
 */
package com.briroria.tappingsolution.models.mockfactory

import com.briroria.tappingsolution.models.meditations.session.TappingPoint
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import kotlin.random.Random

object QuickTapFactory {

    fun createRandomQuickTap(): QuickTap {
        val random = Random

        // nextInt(n) yields 0..n-1, so each nextInt(2) argument is 0 or 1 and the URL suffixes run
        // 0..999. The tapping point list is always empty.
        return QuickTap(
            random.nextInt(1000),
            "OBJ${random.nextInt(1000)}",
            "QuickTap Title ${random.nextInt(100)}",
            "QuickTap Description ${random.nextInt(100)}",
            random.nextInt(2),
            random.nextBoolean(),
            random.nextInt(2),
            random.nextInt(2),
            random.nextInt(2),
            random.nextInt(2),
            random.nextInt(300),
            random.nextInt(100),
            "http://example.com/audio/${random.nextInt(1000)}",
            "VID${random.nextInt(1000)}",
            "http://example.com/video/${random.nextInt(1000)}",
            "http://example.com/bg_music/${random.nextInt(1000)}",
            "http://example.com/ios/deep_link/${random.nextInt(1000)}",
            "http://example.com/deep_link/image/${random.nextInt(1000)}",
            "http://example.com/android/deep_link/${random.nextInt(1000)}",
            "http://example.com/image/${random.nextInt(1000)}",
            ArrayList<TappingPoint>(),
            null,
            SubcategoryFactory.generateRandomSubcategory(),
            AuthorFactory.createAuthor()
        )
    }

    fun createRandomQuickTapList(count: Int): ArrayList<QuickTap> {
        val list = ArrayList<QuickTap>()
        // A zero or negative count runs no iterations and returns an empty list.
        repeat(count) { list.add(createRandomQuickTap()) }
        return list
    }
}
