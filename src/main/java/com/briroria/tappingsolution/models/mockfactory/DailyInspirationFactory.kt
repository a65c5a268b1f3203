/*
 * Builds a DailyInspiration filled with random values for previews and tests. The title and image
 * come from the fixed lists in this object, and the author comes from AuthorFactory. Each call
 * uses the shared unseeded default generator, so the output differs between calls and between
 * runs.
 */
package com.briroria.tappingsolution.models.mockfactory

import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import java.util.UUID
import kotlin.random.Random

object DailyInspirationFactory {

    private val inspirationTitles = listOf(
        "Finding Peace Within", "Embracing Change", "The Power of Gratitude", 
        "Letting Go of Fear", "Creating Your Path", "Mindful Moments",
        "The Joy of Now", "Healing Through Acceptance"
    )

    private val imageUrls = listOf(
        "https://cdn.example/images/inspiration/nature_1.jpg",
        "https://cdn.example/images/inspiration/mountains_2.jpg",
        "https://cdn.example/images/inspiration/ocean_3.jpg",
        "https://cdn.example/images/inspiration/sunset_4.jpg"
    )

    fun generateRandomDailyInspiration(): DailyInspiration {
        val random = Random
        // The upper bound of nextInt is exclusive, so the id falls in 1..999 and tapsCount below
        // falls in 180..899.
        val id = random.nextInt(1, 1000)
        val titleIndex = random.nextInt(inspirationTitles.size)
        val tapsCount = random.nextInt(180, 900)
        // One author object feeds both the author id argument and the nested author, so the two
        // always agree.
        val author = AuthorFactory.createAuthor()
        
        return DailyInspiration(
            id,
            inspirationTitles[titleIndex],
            imageUrls.random(random),
            "https://cdn.example/audio/daily/inspiration_${random.nextInt(1, 100)}.mp3",
            if (random.nextBoolean()) 1 else 0,
            1,
            random.nextInt(1, 31),
            tapsCount,
            "https://cdn.example/deeplink/image_${random.nextInt(1, 20)}.jpg",
            "exampleapp://daily-inspiration/${UUID.randomUUID()}",
            author.authorId,
            if (random.nextBoolean()) 1 else 0,
            author
        )
    }
}
