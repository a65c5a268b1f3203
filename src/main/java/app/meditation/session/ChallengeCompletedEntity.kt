package app.meditation.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A challenge completion recorded while offline, sent later by the offline queue. The three
 * values are those OfflineRequestManager.queueChallengeCompleted receives; an id of 0 lets Room
 * assign one, so each completion is its own row.
 */
@Entity(tableName = "OfflineChallengeCompletedAction")
data class ChallengeCompletedEntity(
    val challengeId: Int,
    val categoryId: Int,
    val subCategoryId: Int,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val timestamp: Long = System.currentTimeMillis()
)
