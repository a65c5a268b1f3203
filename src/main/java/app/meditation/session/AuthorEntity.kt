/*
 * Room table of authors keyed by authorId, which daily reflections reference to load their author.
 */
package app.meditation.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, Room names the table AuthorEntity.
 */
@Entity
data class AuthorEntity(
    @PrimaryKey val authorId: Int,
    val authorName: String,
    val authorTitle: String,
    val authorBio: String,
    val authorImage: String,
    val authorIsActive: Boolean,
    val authorNumSessions: Int,
    val authorFacebookUrl: String,
    val authorTwitterUrl: String,
    val authorInstagramUrl: String,
    val authorSignature: String
)
