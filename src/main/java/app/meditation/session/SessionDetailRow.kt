package app.meditation.session

import androidx.room.Entity

/**
 * Links a session to one of its tapping points; the downloads database's junction table
 * SessionsTappingPointsEntity, which SessionDao_Impl joins to read a session's tapping points.
 */
@Entity(tableName = "SessionsTappingPointsEntity", primaryKeys = ["sessionId", "tappingPointId"])
data class SessionDetailRow(
    val sessionId: Int,
    val tappingPointId: Int,
)
