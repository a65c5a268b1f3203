/*
 * Implements one Function1 whose body depends on the tag a, with five captured values in b through
 * f read differently by each tag. The primary constructor takes the values in field order. The two
 * secondary constructors take named parameters and reorder them into the fields that tags 5 and 4
 * read. Each invoke casts the captured fields and its input to the types its branch expects, so a
 * field of the wrong type for the tag fails with a ClassCastException. Depending on the tag,
 * invoke returns Unit, a boolean or the result of c_2.
 */
package androidx.activity.compose

import actions.IndexedAction
import android.os.Bundle
import androidx.compose.foundation.gestures.c1_2
import androidx.compose.foundation.gestures.d1_2
import androidx.compose.foundation.gestures.z1_2
import androidx.compose.foundation.text.input.internal.k0_2
import androidx.compose.foundation.text.input.internal.m0_2
import androidx.compose.foundation.text.input.internal.p0
import androidx.compose.foundation.text.input.internal.u_2
import androidx.compose.foundation.text.j2_2
import androidx.compose.foundation.text.x1_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.node.h0_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.u2_2
import androidx.compose.ui.text.input.z_2
import backstack.BackStackEntry
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.carddecks.CardListIndexLambda
import com.briroria.tappingsolution.screens.carddecks.ComposeSwitchLambda
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionsComposables
import contract.DataRequest
import drawing.DrawingDefaults
import deck.analytics.CardFavoritedEvent
import deck.analytics.CardUnFavoritedEvent
import geometry.FloatRect
import kotlin.jvm.internal.Ref
import navigation.NavigationHandler
import registry.StateRepository
import textlayout.PackedIntPair

// One class serves several lambdas; a selects which body runs.
@Suppress("UNCHECKED_CAST")
class b_2(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val a: Int,
) : Function1<Any?, Any?> {

    /**
     * Stores secondState in e and firstState in f, the slots tag 5 reads them from, so swapping
     * these arguments would swap the two states passed into the item content.
     */
    constructor(
        plansState: b1_2,
        selected: z0_2,
        viewModel: SubscriptionViewModel,
        firstState: b1_2,
        secondState: b1_2,
    ) : this(plansState, selected, viewModel, secondState, firstState, 5)

    /**
     * Puts onEvent in d, deck in e and checkedState in f to match the casts in tag 4, so the
     * argument order here differs from the field order.
     */
    constructor(
        onToggle: Function1<Any?, Any?>,
        card: TappingCard?,
        checkedState: b1_2,
        onEvent: Function1<Any?, Any?>,
        deck: CardDeck?,
    ) : this(onToggle, card, onEvent, deck, checkedState, 4)

    /**
     * Any tag outside 0 to 5 falls to the back-stack branch at the end.
     */
    override fun invoke(input: Any?): Any? = when (a) {
        0 -> {
            // Ignores its input: registers the contract under key, stores the returned handle in
            // the holder's a field, then returns c_2 built on that same holder, so the holder is
            // updated before c_2 sees it.
            val launcherHolder = b as a_2
            val registry = c as StateRepository
            val key = d as String
            val contract = e as DataRequest
            val callbackState = f as b1_2
            launcherHolder.a = registry.register(key, contract, IndexedAction(callbackState, 2))
            c_2(launcherHolder, 0)
        }
        1 -> {
            val gestureNode = b as c1_2
            val accumulated = c as Ref.ObjectRef<Any?>
            val consumed = d as Ref.FloatRef
            val scrollLogic = e as z1_2
            val changed = f as Ref.BooleanRef
            // The input is the previously consumed amount, used only to tell whether this step
            // changed it.
            val previous = input as Float
            val delta = c1_2.g(gestureNode.g)
            if (delta != null) {
                val tracker = gestureNode.e
                val uptime = delta.b
                val offset = delta.a
                // The offset packs x in the upper 32 bits and y in the lower 32 as raw float bits;
                // for x = 3f and y = 4f the halves hold the bit patterns of 3f and 4f, and each
                // goes to its own tracker with the same uptime.
                tracker.a.a(Float.fromBits((offset shr 32).toInt()), uptime)
                tracker.b.a(Float.fromBits((offset and 0xffffffffL).toInt()), uptime)
                // Folds the new delta into the running value, then recomputes the consumed amount
                // from the merged value's a through scrollLogic.e and scrollLogic.i.
                val merged = (accumulated.element as androidx.compose.foundation.gestures.b1_2).a(delta)
                accumulated.element = merged
                consumed.element = scrollLogic.i(scrollLogic.e(merged.a))
                // changed is the negation of d1_2.a applied to the difference between the new and
                // previous consumed amounts.
                changed.element = !d1_2.a(consumed.element - previous)
            }
            // Returns true when a delta was read; when false, none of the Refs is touched.
            delta != null
        }
        2 -> {
            val cursorState = b as u_2
            val offsetMapping = c as androidx.compose.ui.text.input.s_2
            val value = d as z_2
            val fieldState = e as x1_2
            val brush = f as androidx.compose.ui.graphics.t
            val drawScope = input as h0_2
            drawScope.a()
            // A zero alpha skips all drawing below.
            val alpha = cursorState.c.j()
            if (alpha != 0.0f) {
                val selection = value.b
                val rangeDefault = PackedIntPair.defaultValue
                // Only the selection start, held in the upper 32 bits of value.b, is mapped to a
                // transformed offset.
                val transformedOffset = offsetMapping.b((selection shr 32).toInt())
                val layoutHolder = fieldState.d()
                val layout = layoutHolder?.a
                // Without a layout the rectangle is all zeros, so the line has zero height at the
                // left edge.
                val cursorRect = if (layout != null) {
                    layout.cursorRect(transformedOffset)
                } else {
                    FloatRect(0.0f, 0.0f, 0.0f, 0.0f)
                }
                // Width is floored to whole pixels and kept at 1 or more, so a computed width of
                // 0.4 still draws a 1 pixel line.
                var width = Math.floor(drawScope.r0(j2_2.a).toDouble()).toFloat()
                if (width < 1.0f) {
                    width = 1.0f
                }
                val halfWidth = width / 2
                var x = cursorRect.left + halfWidth
                // maxX is the draw area's width, taken from the upper 32 bits of drawScope.a.i(),
                // minus half the cursor width.
                val maxX = Float.fromBits((drawScope.a.i() shr 32).toInt()) - halfWidth
                if (x > maxX) {
                    x = maxX
                }
                // The lower bound is applied after the upper one, so in an area narrower than the
                // cursor the line sits at halfWidth.
                val centerX = if (x < halfWidth) halfWidth else x
                // Odd widths are centred on a half pixel so the line stays crisp.
                val cursorX = if (width.toInt() % 2 == 1) {
                    // For width 3 and left 10.2, centerX is 11.7 and the line lands at 11.5; for
                    // width 2 the same left gives 11.2, rounded to 11.
                    Math.floor(centerX.toDouble()).toFloat() + 0.5f
                } else {
                    Math.rint(centerX.toDouble()).toFloat()
                }
                val top = cursorRect.top
                // Start and end share cursorX in the upper 32 bits and carry top or bottom in the
                // lower 32, so the line is vertical.
                val start = (cursorX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val bottom = cursorRect.bottom
                DrawingDefaults.drawLine(
                    drawScope, brush, start,
                    (cursorX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL),
                    width, alpha, 432
                )
            }
            Unit
        }
        3 -> {
            val value = b as z_2
            val legacyState = c as androidx.compose.foundation.text.input.internal.b_2
            val imeOptions = d as androidx.compose.ui.text.input.l_2
            val handler = e as androidx.compose.foundation.gestures.h_2
            val onEdit = f as Function1<Any?, Unit>
            val params = input as p0
            // Copies the captured value, options, handler and edit callback into params; e, f and
            // g come from this node and are all null when it is null.
            val node: m0_2? = legacyState.a
            params.h = value
            params.i = imeOptions
            params.c = handler
            params.d = onEdit
            params.e = if (node != null) (node as k0_2).p else null
            params.f = if (node != null) (node as k0_2).q else null
            // g is looked up on the node with g1_2.t and cast to u2_2.
            params.g = if (node != null) androidx.compose.ui.node.l_2.e(node as k0_2, g1_2.t) as u2_2 else null
            Unit
        }
        4 -> {
            val onToggle = b as Function1<Any?, Any?>
            val card = c as TappingCard?
            val checkedState = f as b1_2
            val onEvent = d as Function1<Any?, Any?>
            val deck = e as CardDeck?
            val checked = input as Boolean
            // The callback runs before checkedState is updated, and the analytics event after
            // both.
            onToggle.invoke(checked)
            checkedState.value = checked
            // No event is sent when card is null; deck may be null and is passed on as is.
            if (card != null) {
                if (checked) {
                    onEvent.invoke(CardFavoritedEvent(deck, card))
                } else {
                    onEvent.invoke(CardUnFavoritedEvent(deck, card))
                }
            }
            Unit
        }
        5 -> {
            val plansState = b as t2_2
            val selected = c as z0_2
            val viewModel = d as SubscriptionViewModel
            val firstState = f as b1_2
            val secondState = e as b1_2
            val listScope = input as androidx.compose.foundation.lazy.h_2
            // The header is added before the plan items, so it comes first in the list.
            androidx.compose.foundation.lazy.h_2.m(listScope, SubscriptionsComposables.listHeader)
            // One list supplies the item count, keys, content types and item content, so all four
            // agree on size and order.
            val list = (plansState.value as Iterable<Any?>).n0()
            val keyLambda = ComposeSwitchLambda(28)
            val size = list.size
            val keys = androidx.compose.foundation.text.input.internal.x1_2(19, keyLambda, list)
            val contentTypes = CardListIndexLambda(list, 17)
            val itemContent = androidx.navigation.compose.y_2(
                list as Any, selected as Any, viewModel as Any, firstState, secondState as t2_2, 4
            )
            listScope.n(size, keys, contentTypes, androidx.compose.runtime.internal.a_2(itemContent, 802480018, true))
            Unit
        }
        else -> {
            val restoredFlag = b as Ref.BooleanRef
            val entries = c as ArrayList<Any?>
            val nextIndex = d as Ref.IntRef
            val handler = e as NavigationHandler
            val args = f as Bundle?
            val entry = input as BackStackEntry
            // The flag is set before the lookup, so it is true even when the entry is not found.
            restoredFlag.element = true
            // indexOf returns the first equal entry, so with duplicates the earliest copy decides
            // the range.
            val index = entries.indexOf(entry)
            val restored: List<Any?>
            if (index != -1) {
                val start = nextIndex.element
                val end = index + 1
                // Takes the entries from nextIndex up to and including this one and moves
                // nextIndex past it; with nextIndex 1 and the entry at 3, entries 1 to 3 are taken
                // and nextIndex becomes 4. An entry before nextIndex - 1 gives start greater than
                // end, which subList rejects.
                restored = entries.subList(start, end)
                nextIndex.element = end
            } else {
                // An absent entry yields an empty list and leaves nextIndex unchanged.
                restored = emptyList()
            }
            // The handler receives the entry's destination, the optional arguments, the entry and
            // the slice of entries up to it.
            handler.dispatch(entry.destination, args, entry, restored)
            Unit
        }
    }
}
