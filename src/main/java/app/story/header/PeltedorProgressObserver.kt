/*
 * Builds and advances a segmented progress bar owned by a ProgressController. Assigning the item
 * replaces every segment in container with one ProgressBarSegment per story. Assigning the index
 * refreshes segment states, fills finished segments and resumes the current one from
 * elapsedMillis. The item must be set before the index, or the index lookup finds no segments.
 */
package app.story.header

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.data.StoryGroupItem as PeltedorGroupItem
import com.briroria.tappingsolution.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// kind 0 observes the story group item, any other kind observes the current story index
internal class PeltedorProgressObserver(private val thisRef: ProgressController,
                                       private val kind: Int) :
    ObservableProperty<Any?>(null) {

    /**
     * ObservableProperty calls this after every assignment, even one with an equal value, so
     * reassigning the same item rebuilds every bar.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        with(thisRef) {
            when (kind) {
                0 -> {
                    val newItem = newValue as PeltedorGroupItem?

                    container.removeAllViews()
                    // Clearing both the views and the list keeps segments aligned with the
                    // container's children, and a null item leaves both empty.
                    segments.clear()

                    newItem?.let {
                        for (i in 0 until it.stories.size) {
                            val sectionProgressBar = ProgressBarSegment(
                                ContextThemeWrapper(container.context, R.style.PeltedorConfig), // append style for segments
                                segmentConfig
                            )

                            // Zero width plus a weight of 1/n gives each bar an equal share: e.g.
                            // 4 stories give a weight of 0.25 each.
                            val sectionParams = LinearLayout.LayoutParams(
                                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f / it.stories.size
                            )
                            sectionParams.setMargins(
                                container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_gap_left_padding),
                                container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_gap_top_padding),
                                container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_gap_right_padding),
                                container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_gap_bottom_padding)
                            )

                            // Overrides the WRAP_CONTENT height passed to the constructor with a
                            // fixed dimension.
                            sectionParams.height = container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_height)
                            sectionProgressBar.layoutParams = sectionParams

                            sectionProgressBar.setOnTimeCompleted(onTimeCompleted)
                            sectionProgressBar.setOnTimeUpdated(onTimeUpdated)

                            // A bar's list position equals its story index, which the index branch
                            // below relies on.
                            segments.add(sectionProgressBar)
                            container.addView(sectionProgressBar)
                        }
                    }
                }
                else -> {
                    updateSegmentStates()

                    // fill every segment before the current one
                    getCurrentProgressIndex()?.let {
                        segments.forEachIndexed { index, segment ->
                            when {
                                // The animator and timer are cancelled first, so a running fill
                                // cannot change the progress after it is set to max.
                                index < it -> {
                                    val barAnimator = segment.animator
                                    barAnimator?.cancel()
                                    segment.countDownTimer?.cancel()
                                    segment.progress = segment.max
                                }
                                // For a Live group the current bar is filled at once too, and the
                                // timed resume below is skipped.
                                index == it -> {
                                    if (groupItem?.type == StoryGroupType.Live) {
                                        val barAnimator = segment.animator
                                        barAnimator?.cancel()
                                        segment.countDownTimer?.cancel()
                                        segment.progress = segment.max
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }

                    if (groupItem?.type != StoryGroupType.Live) {
                        if (elapsedMillis > 0) {
                            // getOrNull returns null for an index past the list, e.g. index 3 with
                            // 3 segments, so no bar starts.
                            val currentBar = getCurrentProgressIndex()?.let { segments.getOrNull(it) }
                            currentBar?.start(durationMillis, elapsedMillis)
                        }
                        // elapsedMillis is reset even when no bar started, so a later index change
                        // does not resume from the same offset. Live groups keep the value.
                        elapsedMillis = 0
                    }
                }
            }
        }

    }

}
