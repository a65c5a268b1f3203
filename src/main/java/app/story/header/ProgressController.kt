package app.story.header

import android.widget.LinearLayout
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.StoryGroupItem

/**
 * The header's progress bar: a segment per story of the group (built when the group item is set),
 * the ones before the current story full, the current one filling over the story's duration.
 */
internal class ProgressController(val container: LinearLayout, val segmentConfig: PeltedorConfig) {
    val segments = mutableListOf<ProgressBarSegment>()
    var onTimeCompleted: () -> Unit = {}
    var onTimeUpdated: (Long, Long) -> Unit = { _, _ -> }

    /** Where the current story's segment resumes from once, in ms (0: its start). */
    var elapsedMillis = 0L
    var durationMillis = 0L

    private var observedGroupItem: Any? by PeltedorProgressObserver(this, 0)
    private var observedIndex: Any? by PeltedorProgressObserver(this, 1)

    var groupItem: StoryGroupItem?
        get() = observedGroupItem as StoryGroupItem?
        set(value) {
            // The old group's segments stop before they are replaced.
            pause()
            observedGroupItem = value
        }

    var currentIndex: Int?
        get() = observedIndex as Int?
        set(value) {
            observedIndex = value
        }

    fun getCurrentProgressIndex(): Int? = currentIndex

    /** Segments after the current story are emptied and stopped; the current one is stopped. */
    fun updateSegmentStates() {
        val current = currentIndex ?: return
        segments.forEachIndexed { index, segment ->
            if (index >= current) {
                segment.cancel()
                if (index > current) segment.progress = 0
            }
        }
    }

    /** Starts the current story's segment over durationMillis. */
    fun start(durationMillis: Long) {
        this.durationMillis = durationMillis
        val current = currentIndex ?: return
        val elapsed = elapsedMillis
        elapsedMillis = 0L
        segments.getOrNull(current)?.apply { if (elapsed == 0L) progress = 0 }?.start(durationMillis, elapsed)
    }

    fun pause() = segments.forEach { it.cancel() }
}
