package app.meditation.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is dailyReflectionId. DailyInspirationWithAuthor matches authorId to
 * AuthorEntity.authorId, but no foreign key is declared, so Room does not enforce that the author
 * exists. dateEpoch is an Int, so it holds at most 2,147,483,647.
 */
@Entity
data class DailyInspirationEntity(
    @PrimaryKey val dailyReflectionId: Int,                 // Daily Reflection ID
    val title: String,                                      // Daily Reflection Title
    val imageUrl: String,                                   // Daily Reflection image
    val audioUrl: String,                                   // Audio URL
    val isPremium: Int,                                     // Indicates if this is a premium item
    val dateEpoch: Int,                                     // Epoch time for the day that this corresponds to
    val day: Int,                                           // Exact day of the month this corresponds to
    val audioLength: Int,                                   // length of the audio
    val deeplinkImageUrl: String,                           // The url of the deeplink image
    val deeplinkUrl: String,                                // The url of the link to navigate to upon pressing the deeplink
    val authorId: Int,                                      // ID of the author of this item
    val favorite: Int                                       // Integer indicating favorite status
) : LiveDataItem()
