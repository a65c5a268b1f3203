package app.meditation.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A download removal made while offline: one row per session id, sent together later.
 */
@Entity(tableName = "OfflineRemoveDownloadAction")
data class OfflineRemoveDownloadAction(
    @PrimaryKey val id: Int
)
