package app.meditation.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Queries must use the table name offline_item_completions, not the class name. Passing id 0 lets
 * Room assign one, so each play becomes a new row.
 */
@Entity(tableName = "offline_item_completions")
data class OfflineItemPlayAction(
    @PrimaryKey(autoGenerate = true) val id: Int,    // Unique ID
    val mediaId: Int,                                 // ID of media
    val categoryId: Int,                              // ID of category
    val subCategoryId: Int?,                         // ID of sub-category
    val startStress: Int?,                           // Stress level before meditation
    val endStress: Int?,                             // Stress level after meditation
    val secondsMeditated: Int,                   // Seconds meditated
    val sessionCompleted: Boolean,               // Whether meditation was finished
    val mediaType: String,                       // Type of media
    val timestamp: Long
)
