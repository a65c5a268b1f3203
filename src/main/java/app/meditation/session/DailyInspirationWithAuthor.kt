/*
 * Room query result pairing a daily reflection with the AuthorEntity whose authorId matches its
 * authorId column.
 */
package app.meditation.session

import androidx.room.Embedded
import androidx.room.Relation

data class DailyInspirationWithAuthor(
    @Embedded val dailyInspiration: DailyInspirationEntity,
    @Relation(
        parentColumn = "authorId",
        entityColumn = "authorId"
    )
    val author: AuthorEntity
)
