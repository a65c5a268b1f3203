/*
 * Dispatches on mode after casting the five untyped arguments to the types that path expects, so a
 * caller passing the wrong shape for its mode fails with a ClassCastException. The slot path works
 * out whether the modifier and the item changed, then either runs the wrapped ComposableLambda or
 * skips to the end of its group. The event path drops events that lack a group or a story and
 * hands the rest to content.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.analytics.PeltedorEvent

/**
 * One class serves two callers: mode 0 wraps a composable item slot, and any other mode a Peltedor
 * event callback.
 */
class ComposableOrStoryHandler(
    val content: (Any?, Any?, Any?) -> Any?,
    val mode: Int
) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? = when (mode) {
        0 -> composeItemSlot(
            content as ComposableLambda,
            p1 as Modifier,
            p2 as Int,
            p3,
            p4 as Composer,
            p5 as Int
        )
        else -> forwardStoryEvent(
            p1 as PeltedorView,
            p2 as PeltedorEvent,
            p3 as StoryGroup?,
            p4 as Story?,
            p5 as StoryComponent?
        )
    }

    private fun composeItemSlot(
        lambda: ComposableLambda,
        innerModifier: Modifier,
        unused: Int,
        item: Any?,
        composer: Composer,
        changed: Int
    ) {
        // Compose change flags: bits 1-3 track the modifier, bits 7-9 track the item
        var dirty = changed
        // When the caller gives no modifier information (neither 2 nor 4 set), the modifier is
        // compared here and recorded as 4 when changed or 2 when the same.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(innerModifier)) 4 else 2) or changed
        }
        if ((changed and 0x180) == 0) {
            // Bit 0x200 selects an identity comparison through changedInstance instead of the
            // equality-based changed.
            val itemChanged = if ((changed and 0x200) == 0) {
                composer.changed(item)
            } else {
                composer.changedInstance(item)
            }
            dirty = dirty or (if (itemChanged) 256 else 128)
        }
        // Skips only when the modifier and the item are both unchanged (2 and 128), bit 1024 is
        // set and bit 1 is clear. For example, changed 1024 gives dirty 1154, which may skip,
        // while changed 0 gives 130, which always executes.
        if (composer.shouldExecute((dirty and 0x483) != 1154, dirty and 1)) {
            // The item bits move down three places so the lambda sees them at 16 to 64. For
            // example, dirty 130 passes 2 or 16, which is 18.
            lambda.invoke(innerModifier, item, composer, (dirty and 0xe) or ((dirty shr 3) and 0x70))
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun forwardStoryEvent(
        storyView: PeltedorView,
        event: PeltedorEvent,
        group: StoryGroup?,
        story: Story?,
        component: StoryComponent?
    ) {
        // storyView and component are never forwarded, and content receives story, event and group
        // in that order.
        if (group == null || story == null) return
        content(story, event, group)
    }
}
