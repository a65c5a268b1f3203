/*
 * One function object whose tag picks one of five bodies. Tag 0 places the scrolled text child for
 * HorizontalScrollLayoutModifier, and tag 1 places rows of placeables using an arrangement and a
 * cross position per row. Tag 2 records objects read during a derived state calculation and
 * rejects a read of the calculation itself. Tag 3 inserts a file reference row through a database
 * connection. Any other tag places an array of placeables at given main-axis positions. The
 * argument o is the placement scope, the read object or the connection, and each constructor fixes
 * which value lands in which field.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.database.FileReferenceDaoImpl

/**
 * number carries a different value per tag: the capped width (0), the main-axis size (1), a level
 * to subtract (2), mediaId (3) or the cross-axis size (others).
 */
class LayoutBlock(
    @JvmField val number: Int,
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : (Any?) -> Any? {

    /**
     * Fixes tag 3 and keeps only mediaId, the nullable download id, url and media type, in the
     * slots the insert body reads.
     */
    constructor(
        downloadReferenceId: Long?,
        url: String,
        mediaId: Int,
        dao: FileReferenceDaoImpl,
        mediaType: MediaTypes
    ) : this(mediaId, 3, downloadReferenceId, url, mediaType)

    constructor(
        rows: ArrayList<*>,
        scope: androidx.compose.ui.layout.w0_2,
        mainAxisSize: Int,
        crossAxisPositions: ArrayList<*>
    ) : this(mainAxisSize, 1, rows, scope, crossAxisPositions) {
        val spacing = androidx.compose.material3.k_2.a
    }

    /**
     * Uses tag 4, which falls through to the else body; any tag of 4 or more behaves the same.
     */
    constructor(
        placeables: Array<androidx.compose.ui.layout.h1_2?>,
        policy: d0.q1,
        crossAxisSize: Int,
        mainAxisPositions: IntArray
    ) : this(crossAxisSize, 4, placeables, policy, mainAxisPositions)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // The tag selects which of the merged bodies runs.
        when (tag) {
            // number is the capped width the modifier reported, while placeable.a_3 is the child's
            // own width; both go to scrollerPosition.a together with the cursor rectangle.
            0 -> {
                val modifier = first as HorizontalScrollLayoutModifier
                val scope = second as androidx.compose.ui.layout.w0_2
                val placeable = third as androidx.compose.ui.layout.h1_2
                val placementScope = o as androidx.compose.ui.layout.g1_2
                val cursorOffset = modifier.cursorOffset
                val scrollerPosition = modifier.scrollerPosition
                val transformedText = modifier.transformedText
                val layoutResult = modifier.textLayoutResultProvider.invoke()
                // layoutResult?.a is null when the provider returns null, and the RTL check uses
                // the measuring scope's layout direction.
                val cursorRect = q_2.o(
                    placementScope, cursorOffset, transformedText, layoutResult?.a,
                    scope.layoutDirection == LayoutDirection.Rtl, placeable.a_3
                )
                val orientation = Orientation.Horizontal
                val width = placeable.a_3
                scrollerPosition.a(orientation, cursorRect, number, width)
                // x is minus the rounded value of scrollerPosition.a.j(), so a value of 42.6
                // places the child at x = -43.
                androidx.compose.ui.layout.g1_2.k(placementScope, placeable, Math.round(-scrollerPosition.a.j()), 0)
                return Unit
            }
            // crossAxisPositions must have an entry for every row, because row i is placed at
            // crossAxisPositions[i].
            1 -> {
                val rows = first as ArrayList<*>
                val scope = second as androidx.compose.ui.layout.w0_2
                val spacing = androidx.compose.material3.k_2.c
                val crossAxisPositions = third as ArrayList<*>
                val placementScope = o as androidx.compose.ui.layout.g1_2
                val size = rows.size
                for (i in 0 until size) {
                    val row = rows[i] as List<*>
                    val rowSize = row.size
                    val sizes = IntArray(rowSize)
                    for (j in 0 until rowSize) {
                        // Every size except the row's last also includes scope.F0(spacing). With
                        // widths 40 and 60 and F0 giving 8, the sizes are 48 and 60.
                        sizes[j] = (row[j] as androidx.compose.ui.layout.h1_2).a_3 +
                            (if (j < row.lastIndex) scope.F0(spacing) else 0)
                    }
                    val arrangement: d0.b_2 = d0.i_2.b
                    val positions = IntArray(rowSize)
                    val layoutDirection = scope.layoutDirection
                    arrangement.c(scope, number, sizes, layoutDirection, positions)
                    val placeCount = row.size
                    for (j in 0 until placeCount) {
                        androidx.compose.ui.layout.g1_2.h(
                            placementScope, row[j] as androidx.compose.ui.layout.h1_2,
                            positions[j], (crossAxisPositions[i] as Number).toInt()
                        )
                    }
                }
                return Unit
            }
            // The recorded level is nestedLevel.a minus number, lowered to any value already
            // stored at the index dependencies.a returns. A missing entry (index < 0) compares
            // against Int.MAX_VALUE, so the new level wins. With a = 5 and number = 2, level 3
            // replaces a stored 4 but leaves a stored 1.
            2 -> {
                val derivedState = first as androidx.compose.runtime.v_2
                val nestedLevel = second as c1.c_2
                val dependencies = third as androidx.collection.l0_2
                if (o === derivedState) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (o is androidx.compose.runtime.snapshots.g0_2) {
                    val level = nestedLevel.a - number
                    val index = dependencies.a(o)
                    dependencies.g(Math.min(level, if (index >= 0) dependencies.c[index] else Int.MAX_VALUE), o)
                }
                return Unit
            }
            // The statement is closed in finally, so it is released even when binding or n0
            // throws. A null download id is bound through j(1) instead of e, and indexes 1 to 4
            // follow the four placeholders.
            3 -> {
                val downloadReferenceId = first as Long?
                val url = second as String
                val mediaId = number
                val mediaType = third as MediaTypes
                val connection = o as y8.a_2
                val statement = connection.s0("INSERT INTO FileReferenceEntity (downloadReferenceid, url, mediaId, mediaType) VALUES (?, ?, ?, ?)")
                try {
                    if (downloadReferenceId == null) {
                        statement.j(1)
                    } else {
                        statement.e(1, downloadReferenceId)
                    }
                    statement.G(2, url)
                    statement.e(3, mediaId.toLong())
                    statement.G(4, FileReferenceDaoImpl.mediaTypeToString(mediaType))
                    statement.n0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                // Every entry must be non-null because of !!, and mainAxisPositions needs an entry
                // per placeable. The cross position comes from the child's own alignment, with Ltr
                // direction, when its parent data is a d0.o1_2 with non-null c; otherwise it comes
                // from policy.b.
                val placeables = first as Array<androidx.compose.ui.layout.h1_2?>
                val policy = second as d0.q1
                val mainAxisPositions = third as IntArray
                val placementScope = o as androidx.compose.ui.layout.g1_2
                var i = 0
                for (placeable in placeables) {
                    val next = i + 1
                    val parentData = placeable!!.w()
                    val rowColumnData = parentData as? d0.o1_2
                    val crossAxisAlignment: d0.c_2? = rowColumnData?.c
                    val crossAxisSize = number
                    val crossAxisPosition = if (crossAxisAlignment != null) {
                        crossAxisAlignment.g(crossAxisSize, placeable.b, LayoutDirection.Ltr)
                    } else {
                        policy.b.a(placeable.b, crossAxisSize)
                    }
                    androidx.compose.ui.layout.g1_2.h(placementScope, placeable, mainAxisPositions[i], crossAxisPosition)
                    i = next
                }
                return Unit
            }
        }
    }
}
