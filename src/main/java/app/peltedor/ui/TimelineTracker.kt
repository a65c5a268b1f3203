/*
 * Tracks which layers of the current story item are active at a playback time, and splits the
 * timeline into runs that are covered or not covered by layers. setStoryItem loads the non-null
 * layers and resets state. computeSegments builds the parts once per item and reports them through
 * onMetadataPartsReady, then, like updateActiveLayers, reports layers that enter or leave the
 * active set through onMetadataUpdated. Both callbacks are lateinit, so reading one before it is
 * assigned throws.
 */
package app.peltedor.ui

import android.content.Context
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlin.math.min

internal class TimelineTracker(context: Context) {
    /**
     * Set once parts are built for the current item; setStoryItem clears it so the next
     * computeSegments builds them again.
     */
    private var partsReady: Boolean = false
    var items: List<PeltedorLayerItem>? = null

    var activeLayers: MutableList<PeltedorLayerItem> = arrayListOf()

    /**
     * Returns 0 when items is null and also when no layer matches, so a miss looks the same as the
     * first layer.
     */
    fun getItemIndex(id: String): Float {
        val items = this.items ?: return 0f
        return items.indexOfFirst { layerItem ->
            layerItem.layerId == id
        }.takeIf { index -> index != -1 }?.toFloat() ?: 0f
    }

    fun updateActiveLayers(time: Long) {
        // Bounds are strict: a layer from 1000 to 5000 is active at 3000 but not at 1000 or 5000;
        // a missing time leaves that side open.
        val updatedActiveItems = items?.filter {
            (it.startTime ?: Long.MIN_VALUE) < time && (it.endTime ?: Long.MAX_VALUE) > time
        } ?: listOf()

        // Membership uses equals, and the callback fires only when the old and new sets differ.
        val removedItems = activeLayers.filterNot { it in updatedActiveItems }
        val addedItems = updatedActiveItems.filterNot { it in activeLayers }

        activeLayers = updatedActiveItems.toMutableList()

        if (addedItems.isNotEmpty() || removedItems.isNotEmpty()) {
            onMetadataUpdated(addedItems, removedItems)
        }
    }

    /**
     * duration must be non-zero whenever a layer has both times, because it is the divisor below.
     */
    fun computeSegments(time: Long, duration: Long) {
        if (!partsReady && items != null) {
            // Marks the slots covered by layers, then groups runs of equal slots into parts
            val pieces = 100
            val segments = MutableList(pieces) { 0 }

            items?.forEach { item ->
                val start = item.startTime
                val end = item.endTime
                if (start != null && end != null) {
                    // With duration 10000, start 2500 and end 4999, startIndex is 25 and endIndex
                    // is min(99, 49) + 1 = 50, so slots 25 to 49 are marked.
                    val startIndex = (start * pieces / duration).toInt()
                    val endIndex = min((pieces - 1), (end * pieces / duration).toInt()) + 1
                    for (i in startIndex until endIndex) {
                        segments[i] = 1
                    }
                }
            }

            var lastTime = segments.toMutableList()
            val beforeParts = mutableListOf<Pair<Int, Float>>()
            var progress = 0f
            // Each pass takes the leading run of equal slots and records its value with the
            // cumulative fraction reached at its end. For example, runs 0 to 24 unmarked, 25 to 49
            // marked and 50 to 99 unmarked give (0, 0.25), (1, 0.5), (0, 1.0).
            while (lastTime.isNotEmpty()) {
                val mode = lastTime[0]
                val group = mutableListOf<Int>()
                for (i in lastTime) {
                    if (i != mode) {
                        break
                    }
                    group.add(i)
                }
                lastTime = lastTime.drop(group.size).toMutableList()
                beforeParts.add(Pair(group[0], group.size.toFloat() / pieces + progress))
                progress += group.size.toFloat() / pieces
            }

            onMetadataPartsReady(beforeParts)

            partsReady = true
        }

        updateActiveLayers(time)
    }

    lateinit var onMetadataPartsReady: (parts: List<Pair<Int, Float>>) -> Unit
    lateinit var onMetadataUpdated: (theseActiveItemsAdded: List<PeltedorLayerItem>, theseActiveItemsRemoved: List<PeltedorLayerItem>) -> Unit

    fun setStoryItem(peltedorItem: PeltedorItem) {
        partsReady = false
        activeLayers = mutableListOf()

        // With no non-null layers, items is cleared.
        if (peltedorItem.lazyMedia?.layers?.any { it != null } == true) {
            items = peltedorItem.lazyMedia?.layers?.filterNotNull()
            // A layer that starts at 0 is not yet active here, because the start bound is strict.
            updateActiveLayers(0)
        } else {
            items = null
        }
    }
}
