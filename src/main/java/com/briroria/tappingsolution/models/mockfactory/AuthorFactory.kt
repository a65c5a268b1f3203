/*
 * Produces throwaway Author values for previews. Each call draws a fresh id and puts it into the
 * name, bio and image path, so several mock authors look different from one another.
 */
package com.briroria.tappingsolution.models.mockfactory

import com.briroria.tappingsolution.models.author.Author
import kotlin.random.Random

/** Builds a random Author for the previews' mock sessions, quick taps and daily inspirations. */
object AuthorFactory {

    fun createAuthor(): Author {
        // nextInt(1, 1000) excludes 1000, so ids run from 1 to 999 and can repeat across calls.
        // For example, id 42 gives "Author 42" and author_42.jpg.
        val id = Random.nextInt(1, 1000)
        return Author(
            authorId = id,
            authorName = "Author $id",
            authorTitle = "Tapping Expert",
            authorBio = "Author bio $id",
            authorImage = "https://cdn.example/images/authors/author_$id.jpg",
            authorIsActive = 1,
            authorNumSessions = Random.nextInt(1, 100),
            authorFacebookUrl = "",
            authorTwitterUrl = "",
            authorInstagramUrl = "",
            authorSignature = "",
        )
    }
}
