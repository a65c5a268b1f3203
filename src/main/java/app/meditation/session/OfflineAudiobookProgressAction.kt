/*
 * Room table of audiobook progress saves recorded offline, each with subcategory, session and
 * chapter values.
 */
package app.meditation.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Generated ids let repeated saves for one session coexist as separate rows.
 */
@Entity(tableName = "offline_audiobook_progress_save_actions")
data class OfflineAudiobookProgressAction(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val subcategoryId: Int,
    val subcategoryProgress: Int,
    val sessionId: Int,
    val sessionProgress: Int,
    val chapterSec: Int,
    val chapterCompleted: Int,
    val subcategoryTitle: String?,
    val timestamp: Long
)
