/*
 * Converts authors between the Author model and the stored AuthorEntity, and defines an abstract
 * boundary finder on the Compose SegmentFinder interface. Subclasses supply only nextIndex and
 * previousIndex, which return -1 when no index remains. The four boundary queries are built from
 * those two. The companion conversions are field copies that the two extension functions at the
 * end call.
 */
package app.mappers

import app.meditation.session.AuthorEntity
import androidx.compose.ui.text.android.selection.SegmentFinder as BoundaryFinder
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.isValueOne

abstract class AuthorMapper : BoundaryFinder {
    /**
     * A start boundary counts only if a later index ends its segment. With indices 3 and 7 and
     * none after, this returns 3 from 0, but -1 from 3, since 7 has no successor.
     */
    override fun nextStartBoundary(initialPosition: Int): Int {
        val next = nextIndex(initialPosition)
        if (next == -1) return -1
        if (nextIndex(next) == -1) return -1
        return next
    }

    /**
     * This mirrors nextStartBoundary: an end boundary needs an earlier index to start its segment,
     * so the first index is never returned.
     */
    override fun previousEndBoundary(initialPosition: Int): Int {
        val prev = previousIndex(initialPosition)
        if (prev == -1) return -1
        if (previousIndex(prev) == -1) return -1
        return prev
    }

    override fun previousStartBoundary(initialPosition: Int): Int = previousIndex(initialPosition)

    override fun nextEndBoundary(initialPosition: Int): Int = nextIndex(initialPosition)

    abstract fun nextIndex(startIndex: Int): Int

    abstract fun previousIndex(startIndex: Int): Int

    companion object {
        @JvmStatic
        fun toAuthorEntity(author: Author): AuthorEntity {
            return AuthorEntity(
                authorId = author.authorId,
                authorName = author.authorName ?: "",
                authorTitle = author.authorTitle ?: "",
                authorBio = author.authorBio ?: "",
                authorImage = author.authorImage ?: "",
                authorIsActive = author.authorIsActive.isValueOne(),
                authorNumSessions = AppUtils.intOrZero(author.authorNumSessions),
                authorFacebookUrl = author.authorFacebookUrl ?: "",
                authorTwitterUrl = author.authorTwitterUrl ?: "",
                authorInstagramUrl = author.authorInstagramUrl ?: "",
                authorSignature = author.authorSignature ?: ""
            )
        }

        /**
         * This reverses toAuthorEntity and writes the Boolean active flag back as 1 or 0.
         */
        @JvmStatic
        fun toAuthor(authorEntity: AuthorEntity) = Author(
            authorId = authorEntity.authorId,
            authorName = authorEntity.authorName,
            authorTitle = authorEntity.authorTitle,
            authorBio = authorEntity.authorBio,
            authorImage = authorEntity.authorImage,
            authorIsActive = if (authorEntity.authorIsActive) 1 else 0,
            authorNumSessions = authorEntity.authorNumSessions,
            authorFacebookUrl = authorEntity.authorFacebookUrl,
            authorTwitterUrl = authorEntity.authorTwitterUrl,
            authorInstagramUrl = authorEntity.authorInstagramUrl,
            authorSignature = authorEntity.authorSignature,
        )
    }
}

/** The conversions as the callers name them: author.toAuthorEntity(), entity.toAuthor(). */
fun Author.toAuthorEntity(): AuthorEntity = AuthorMapper.toAuthorEntity(this)

fun AuthorEntity.toAuthor(): Author = AuthorMapper.toAuthor(this)
