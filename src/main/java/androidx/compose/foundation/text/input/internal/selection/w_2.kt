/*
 * Implements a one-argument callback whose behaviour is picked by mode. Mode 0 is the only mode
 * the secondary constructor sets. It adds Cut, Copy, Paste, Select All and Autofill items to a
 * MenuBuilder between two separators, and each item is gated by the packed selection in
 * state.a.d().d and by flags on the u_2 state. Mode 1 stores c0_2.a(state.m().b()) in a LongRef,
 * clears a second one and passes the first to state.D with Handle.Cursor. Any other mode runs an
 * onHide callback and then, when state.j and state.d hold, hands an offset taken from its argument
 * to state.w. The scope and context fields change type with the mode, so callers must pair each
 * mode with matching arguments.
 */
package androidx.compose.foundation.text.input.internal.selection

import android.content.Context
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.input.internal.h1_2
import androidx.compose.foundation.text.selection.c0_2
import geometry.ColorUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import menu.MenuBuilder
import menuitem.MenuItem
import textrange.PackedIntPair

/**
 * In mode 0, scope and context are a CoroutineScope and an Android Context. In mode 1 they are two
 * Ref.LongRef objects, and in other modes a Function0 and an h1_2; a mismatch fails at the casts
 * in invoke.
 */
class w_2(
    val scope: Any?,
    val state: u_2,
    val context: Any?,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * Always selects mode 0, the menu-building branch.
     */
    constructor(state: u_2, scope: CoroutineScope, context: Context) : this(
        scope,
        state,
        context,
        0
    )

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val coroutineScope = scope as CoroutineScope
                val ctx = context as Context
                val builder = value as MenuBuilder
                // Items are appended only between this separator and the one added at the end of
                // the branch, so disabled items leave no gap.
                builder.addSeparator()
                val items = builder.items

                // Cut needs a non-collapsed selection (start differs from end), state.o() true and
                // state.e false.
                val cutEnabled = !PackedIntPair.isCollapsed(this.state.a.d().d) && this.state.o() && !this.state.e
                // The click handler is built before the enabled check, so it is created whether or
                // not the item is added; its x_2 runs the cut lambda on coroutineScope.
                val cutClick = androidx.compose.animation.core.a_2(
                    4,
                    x_2(
                        coroutineScope,
                        `TextFieldSelectionState_androidKt$addBasicTextFieldTextContextMenuComponents$1$1$1$1`(state, null)
                    ),
                    null,
                    state,
                    TextToolbarState.None
                )
                if (cutEnabled) {
                    items.g(
                        MenuItem(
                            TextContextMenuItems.Cut.b(),
                            ctx.resources.getString(TextContextMenuItems.Cut.c()),
                            TextContextMenuItems.Cut.a(),
                            cutClick
                        )
                    )
                }

                // Copy has the same selection and state.e checks as Cut but does not require
                // state.o().
                val copyEnabled = (!PackedIntPair.isCollapsed(this.state.a.d().d)) && !this.state.e
                val copyClick = androidx.compose.animation.core.a_2(
                    4,
                    x_2(
                        coroutineScope,
                        `TextFieldSelectionState_androidKt$addBasicTextFieldTextContextMenuComponents$1$1$1$2`(state, null)
                    ),
                    null,
                    state,
                    TextToolbarState.None
                )
                if (copyEnabled) {
                    items.g(
                        MenuItem(
                            TextContextMenuItems.Copy.b(),
                            ctx.resources.getString(TextContextMenuItems.Copy.c()),
                            TextContextMenuItems.Copy.a(),
                            copyClick
                        )
                    )
                }

                // Paste is offered only when state.o() holds; state.z.b alone is enough, and
                // otherwise the result is false unless the clip provider yields a non-null entry.
                val pasteEnabled = if (state.o()) {
                    if (this.state.z.b) {
                        true
                    } else {
                        val clipProvider = this.state.n
                        // A non-null clip entry cannot be cast to the expected clip type.
                        if (clipProvider != null && clipProvider.invoke() != null) {
                            throw ClassCastException()
                        }
                        false
                    }
                } else {
                    false
                }
                val pasteClick = androidx.compose.animation.core.a_2(
                    4,
                    x_2(
                        coroutineScope,
                        `TextFieldSelectionState_androidKt$addBasicTextFieldTextContextMenuComponents$1$1$1$3`(state, null)
                    ),
                    null,
                    state,
                    TextToolbarState.None
                )
                if (pasteEnabled) {
                    items.g(
                        MenuItem(
                            TextContextMenuItems.Paste.b(),
                            ctx.resources.getString(TextContextMenuItems.Paste.c()),
                            TextContextMenuItems.Paste.a(),
                            pasteClick
                        )
                    )
                }

                val textState = this.state.a
                // Select All is hidden only when the selection already spans as many characters as
                // the text. For example, with "hello" a selection 0..5 gives 5 == 5 and the item
                // is hidden, while 1..3 gives 2 and it is shown.
                val selectAllEnabled = PackedIntPair.length(textState.d().d) != textState.d().c.length
                val selectAllDismiss = androidx.compose.foundation.text.w_2(state, 7)
                val selectAllAction = androidx.compose.foundation.text.w_2(state, 8)
                // Unlike the other items, this one gets a second w_2 handler and
                // TextToolbarState.Selection instead of None.
                val selectAllClick = androidx.compose.animation.core.a_2(
                    4,
                    selectAllAction,
                    selectAllDismiss,
                    state,
                    TextToolbarState.Selection
                )
                if (selectAllEnabled) {
                    items.g(
                        MenuItem(
                            TextContextMenuItems.SelectAll.b(),
                            ctx.resources.getString(TextContextMenuItems.SelectAll.c()),
                            TextContextMenuItems.SelectAll.a(),
                            selectAllClick
                        )
                    )
                }

                // Autofill is the reverse of Copy's selection rule: it needs a collapsed selection
                // (a bare cursor) and state.o().
                val autofillEnabled = state.o() && PackedIntPair.isCollapsed(this.state.a.d().d)
                val autofillClick = androidx.compose.animation.core.a_2(
                    4,
                    androidx.compose.foundation.text.w_2(state, 9),
                    null,
                    state,
                    TextToolbarState.None
                )
                if (autofillEnabled) {
                    items.g(
                        MenuItem(
                            TextContextMenuItems.Autofill.b(),
                            ctx.resources.getString(TextContextMenuItems.Autofill.c()),
                            TextContextMenuItems.Autofill.a(),
                            autofillClick
                        )
                    )
                }
                builder.addSeparator()
            }

            1 -> {
                val startRef = scope as Ref.LongRef
                val endRef = context as Ref.LongRef
                val colorUtils = value as ColorUtils
                // Both refs are written before the state calls, so the caller reads the updated
                // values once this returns.
                startRef.element = c0_2.a(state.m().b())
                endRef.element = 0L
                state.y(true)
                // Uses a fixed packed fallback when state.s() returns null.
                state.o.setValue(ColorUtils(state.s()?.d(0L) ?: 9205357640488583168L))
                state.D(
                    Handle.Cursor,
                    startRef.element
                )
            }

            else -> {
                // onHide runs first and unconditionally; the remaining steps need both state.j and
                // state.d.
                val onHide = scope as Function0<*>
                val hide = context as h1_2
                val colorUtils = value as ColorUtils
                onHide.invoke()
                val isEnabled = state.j
                val textLayout = state.b
                if (isEnabled && state.d) {
                    hide.invoke()
                    // z(true) is skipped for empty text.
                    if (state.a.d().c.length > 0) state.z(true)
                    state.A(TextToolbarState.None)
                    // The offset comes from the packed value carried in the ColorUtils argument,
                    // mapped through the text layout's a and then f_2.l.
                    state.w(
                        androidx.compose.foundation.text.input.internal.f_2.l(
                            textLayout,
                            textLayout.a(colorUtils.packedValue)
                        )
                    )
                }
            }
        }
    }
}
