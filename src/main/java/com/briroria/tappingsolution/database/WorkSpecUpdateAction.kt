/*
 * Chooses one of four jobs by actionId, taking inputs from l, s and the invoke argument. Job 0
 * writes localPath s and a COMPLETED status to DownloadedFileEntity rows with downloadId l. Jobs 1
 * and 2 write l to schedule_requested_at or last_enqueue_time of the workspec row whose id is s.
 * Any other actionId reads s as padding and the argument as a layout draw scope, unpacks two
 * floats from l and draws the content clipped to a horizontal band.
 */
package com.briroria.tappingsolution.database

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.briroria.tappingsolution.database.entities.enums.DownloadStatus
import dimens.DefaultSpacing
import drawscope.DrawScopeHolder
import drawutil.DrawContexts
import graphics.DrawingCanvas

class WorkSpecUpdateAction(
    val actionId: Int,
    val l: Long,
    val s: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the actionId 0 form, with downloadId as l and localPath as s, which are the values
     * branch 0 reads back.
     */
    constructor(localPath: String, dao: DownloadedFileDao, downloadId: Long) :
            this(0, downloadId, localPath) {
        val status = DownloadStatus.PENDING
    }

    /**
     * Each branch casts p1 to what it needs, so the wrong argument type throws ClassCastException.
     * Only branch 1 returns a value, an Int, and the others return Unit.
     */
    override fun invoke(p1: Any?) = when (actionId) {
        0 -> {
            val localPath = s as String
            val status = DownloadStatus.COMPLETED
            val downloadId = l
            val connection = p1 as SQLiteConnection
            val sql = "UPDATE DownloadedFileEntity SET localPath = ?, status = ? WHERE downloadId = ?"
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, localPath)
                statement.bindText(2, DownloadedFileDao.statusToString(status))
                statement.bindLong(3, downloadId)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        1 -> {
            val requested_at = l
            val id = s as String
            val connection = p1 as SQLiteConnection
            val sql = "UPDATE workspec SET schedule_requested_at=? WHERE id=?"
            val statement = connection.prepare(sql)
            try {
                statement.bindLong(1, requested_at)
                statement.bindText(2, id)
                statement.step()
            } finally {
                statement.close()
            }
            // The number of rows the UPDATE changed, 0 when no workspec row has that id.
            getTotalChangedRows(connection)
        }

        2 -> {
            val last_enqueue_time = l
            val id = s as String
            val connection = p1 as SQLiteConnection
            val sql = "UPDATE workspec SET last_enqueue_time=? WHERE id=?"
            val statement = connection.prepare(sql)
            try {
                statement.bindLong(1, last_enqueue_time)
                statement.bindText(2, id)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        else -> {
            val colors = s as PaddingValues
            val polyDrawInstructions = p1 as DrawScopeHolder

            // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
            val progress =
                Float.fromBits((l shr Float.SIZE_BITS).toInt())
            // Only a positive value clips. Zero, a negative value or NaN (NaN > 0 is false) draws
            // the content unclipped.
            if (progress > 0) {
                val scope = polyDrawInstructions as LayoutNodeDrawScope

                val strokeWidth = with(scope) { DefaultSpacing.toPx() }
                val ltr = scope.layoutDirection
                // Left padding in pixels less one stroke width. It can go negative, and the sides
                // below clamp negatives to 0.
                val leftPadding =
                    with(scope) { colors.calculateLeftPadding(ltr).toPx() } - strokeWidth
                val inset = strokeWidth * 2
                // Example: progress 100, padding 16 px and stroke 4 px give leftPadding 12, inset
                // 8 and a total of 120. Left to right, the clip spans 12 to 120; right to left on
                // a 300 px canvas, it spans 180 to 288.
                val widthWithoutPadding =
                    progress + leftPadding + inset

                val leftSide =
                    when (ltr) {
                        LayoutDirection.Rtl -> scope.canvasDrawScope.size.width - widthWithoutPadding
                        else -> if (leftPadding < 0) 0f else leftPadding
                    }
                val rightSide =
                    when (ltr) {
                        LayoutDirection.Rtl ->
                            scope.canvasDrawScope.size.width - (if (leftPadding < 0) 0f else leftPadding)
                        else -> widthWithoutPadding
                    }
                val height =
                    Float.fromBits((l and 0xFFFFFFFFL).toInt())
                // The band spans -height/2 to height/2 around y = 0; a height of 40 gives -20 to
                // 20.
                val topHalfHeight = -height / 2
                val botHalfHeight = height / 2
                scope.drawContext.run {
                    // The size read before save is what DrawContexts.restore receives in finally,
                    // which runs even if drawContent throws.
                    val token = size
                    canvas.save()
                    try {
                        (transform as DrawingCanvas).clipRect(
                            leftSide,
                            topHalfHeight,
                            rightSide,
                            botHalfHeight,
                            0,
                        )
                        scope.drawContent()
                    } finally {
                        DrawContexts.restore(this, token)
                    }
                }
            } else {
                (polyDrawInstructions as LayoutNodeDrawScope).drawContent()
            }
            Unit
        }
    }
}
