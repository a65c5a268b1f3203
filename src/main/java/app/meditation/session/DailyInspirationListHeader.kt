/*
 * Room table holding one list description per dailyInspirationId, also a LiveDataItem subtype.
 */
package app.meditation.session

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DailyInspirationListHeader(
    @PrimaryKey
    val dailyInspirationId: Int,
    val dailyInspirationListDescription: String
) : LiveDataItem()
