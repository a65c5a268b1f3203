package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.briroria.tappingsolution.models.meditations.progress.Progress

import progressui.ProgressSectionsState

import tiles.ProgressSection

/**
 * Represents a section of progress items in a vertical list.
 *
 * @param sectionList A list of progress items grouped by section.
 * @param sectionState A state object that holds the overall list data and callbacks.
 * @param expandedState A boolean state handed to the section's action.
 */
class ProgressSectionItem(
    private val sectionList: List<Any?>,
    private val sectionState: ProgressSectionsState,
    private val expandedState: MutableState<Boolean>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Renders the progress section item at the given lazy list index.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Track which of the scope and index arguments changed since the last composition
        var dirty = changed
        // Bits 0x6 hold the scope's change state: 4 changed, 2 unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipped when the masked bits equal 146 and bit 0 forces no run.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // Each entry must be a Pair, or the cast below throws.
            val sectionEntry = sectionList[index]
            composer.startReplaceGroup(-181825886)

            // Get the current pair of section data
            val sectionData = sectionEntry as Pair<*, *>
            val modifier = Modifier.fillMaxWidth()
            // first must be a non-null String, or the cast throws.
            val sectionHeader = sectionData.first as String
            // A second that is not a List gives an empty section. A list element that is not
            // Progress throws.
            val sectionItems = (sectionData.second as? List<*>)?.map { it as Progress } ?: emptyList()
            // Indexes 0, 1 and 2 are marked as top sections.
            val isTop = index < 3
            // Last is measured against sectionState.sections, not sectionList. For example, five
            // sections make index 4 the last.
            val isLast = index == sectionState.sections.size - 1
            val hasViewMore = sectionState.hasViewMore.invoke()
            var onAction = composer.rememberedValue()
            // Built only on first composition. expandedState is never compared, so the handler is
            // not rebuilt later.
            if (onAction === Composer.Empty) {
                onAction = SetFlagTrueAction(expandedState)
                composer.updateRememberedValue(onAction)
            }

            // Render the header and items for this section
            ProgressSection(
                modifier,
                isTop,
                sectionHeader,
                sectionItems,
                isLast,
                hasViewMore,
                onAction as () -> Unit,
                composer,
                1572870,
                0
            )
            // Closes the group opened above before tracing ends.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
