/*
 * Implements a two-argument function whose behaviour is fixed by an integer kind chosen at
 * construction. invoke switches on that kind and casts p1 and p2 to the types the chosen branch
 * expects, so a mismatched argument throws ClassCastException. The branches fall into four groups.
 * Some are step functions over coroutine context elements, where p1 carries the running result.
 * Some are composable bodies that take a composer and changed flags. Some are mappers that turn
 * text and paragraph styles into arrays or lists, and the rest are single-field getters.
 */
package app.tapping.ui

import android.os.CancellationSignal
import androidx.compose.material3.o6_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.l_2
import androidx.compose.ui.layout.t0_2
import androidx.compose.ui.text.font.s_2
import androidx.credentials.playservices.controllers.ResponseUtils
import androidx.work.y_2
import app.brush.AlignmentHolder
import app.brush.FontWeightHolder
import app.brush.PackedLongRange
import app.brush.TextSizeHolder
import app.compose.tiles.DownloadedMediaRow
import app.composables.ComposableHelpers
import app.contextstate.ContextAccumulator
import app.cursor.TextCursorModel
import app.functions.DispatchFunction
import app.lookup.QuickTapsListScreen
import app.measure.TextMeasureScope
import app.modifiers.ModifierUtils
import app.semantics.PackedIntPair
import app.semantics.ParagraphEntry
import app.semantics.ParagraphStyleSpan
import app.semantics.SemanticsMapper
import app.semantics.TextStyleSpan
import app.ralnolio.TimePickerDefaults
import app.typeinfo.TypeClassRef
import app.typematch.TypeMatchOptions
import app.units.TextUnitValue
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.session.toTappingMedia
import com.briroria.tappingsolution.models.mockfactory.SessionFactory
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import java.util.Locale

class LambdaDispatcher : Function2<Any?, Any?, Any?> {
    /**
     * Read only by invoke: every value from 0 to 28 has its own branch, and any other value,
     * negatives included, takes the else branch.
     */
    @JvmField
    val kind: Int

    // This constructor always selects the composable helper lambda (kind 11).
    constructor(ignored: Int) {
        kind = 11
    }

    /**
     * The marker byte is never read; it only gives this constructor a signature distinct from the
     * single-Int one.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val clazz = p1 as TypeClassRef
                val types = p2 as List<*>
                // The !! turns a null from resolveSerializers into a NullPointerException, whereas
                // a null from parametrizedSerializer is allowed and makes this branch return null.
                val serializers = QuickTapsListScreen.resolveSerializers(TypeMatchOptions.DEFAULT, types, true)!!
                val serializer = QuickTapsListScreen.parametrizedSerializer(
                    clazz,
                    serializers,
                    androidx.compose.foundation.pager.b_2(types, 5)
                )
                if (serializer != null) com.bumptech.glide.e_2.x(serializer) else null
            }
            // Kind 19 indexes the character sequence directly, so an index outside 0 until length
            // throws.
            19 -> (p1 as CharSequence)[p2 as Int]
            // Kinds 2 and 3 do the same thing: the element is added to the context, replacing any
            // element with the same key.
            3 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            22 -> (p2 as FontWeightHolder).value
            18 -> ResponseUtils.Companion.`$r8$lambda$4xDG5tuFzF9vPvJ3Fz0XD1ZPNoc`(
                p1 as CancellationSignal,
                p2 as Function0<*>
            )
            12 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as e0_2
                // P gets the lowest bit of changed and a flag that is false only when the two
                // lowest bits equal 2; for example changed = 2 gives false, while 0, 1 and 3 give
                // true. When P returns false the title is not drawn and S is called instead.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // Locale.ROOT keeps the uppercase title the same under every device locale, so
                    // letters such as i are not changed by locale-specific rules.
                    val title = y_2.z(composer, R.string.tapping_reminder_time_picker_title).uppercase(Locale.ROOT)
                    o6_2.c(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TimePickerDefaults.titleStyle, composer, 0, 12582912, 131070
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            14 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    val modifier = ModifierUtils.wrapContent(ModifierUtils.fillWidth(l_2.a, 1.0f))
                    // A new random session is generated each time this branch runs, paired with
                    // the fixed values 4.11E8 and 0.
                    val media = DownloadedTappingMedia(
                        SessionFactory.generateRandomSession().toTappingMedia(),
                        4.11E8,
                        0
                    )
                    // Only when M returns i_2.a is a DispatchFunction(11) built and handed to j0;
                    // any other value M returns is reused as the row's callback, so the cast to
                    // Function1 below must hold for it.
                    var remembered: Any? = composerImpl.M()
                    if (remembered === i_2.a) {
                        remembered = DispatchFunction(11)
                        composerImpl.j0(remembered)
                    }
                    DownloadedMediaRow.content(modifier, media, true, false, remembered as Function1<*, *>, composer, 28038)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kinds 6 to 9 share one shape: p1 is cast to t0_2 and p2 to Int, and only the member
            // called differs (c, R, q or m).
            9 -> (p1 as t0_2).c(p2 as Int)
            6 -> (p1 as t0_2).R(p2 as Int)
            10 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    o6_2.c(
                        y_2.z(composer, R.string.comment_here), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 11 ignores the changed flags in p2 and always passes g_2.Q(1) to the helper.
            11 -> {
                ComposableHelpers.content(p1 as j_2, g_2.Q(1))
                Unit
            }
            // as binds tighter than +, so this is (p1 as Int) + 1: 4 gives 5, and Int.MAX_VALUE
            // wraps to Int.MIN_VALUE.
            5 -> p1 as Int + 1
            25 -> (p2 as s_2).a
            24 -> {
                // Both ends of the range are wrapped in TextUnitValue and mapped with the same
                // mapper and scope, first before second, so the result keeps that order.
                val textUnitBoxedMapper = SemanticsMapper.textUnitType
                val range = p2 as PackedLongRange
                val mapped2 = SemanticsMapper.map(TextUnitValue(range.first), textUnitBoxedMapper, p1 as TextMeasureScope)
                // p1 needs no cast here because the cast on the previous line smart-casts it to
                // TextMeasureScope.
                val mapped3 = SemanticsMapper.map(TextUnitValue(range.second), textUnitBoxedMapper, p1)
                kotlin.collections.b0_2.f(arrayOf(mapped2, mapped3))
            }
            // Kind 4 compares with equals, so two nulls are equal and a null against a non-null
            // value is not.
            4 -> p1 == p2
            13 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as e0_2
                // Kind 13 draws nothing; its only effect is calling S when P returns false.
                if (!composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    composerImpl.S()
                }
                Unit
            }
            23 -> {
                // Kind 23 ignores p1 and keeps first and second unmapped, unlike kinds 21, 24 and
                // 26, which map through SemanticsMapper.
                val holder = p2 as TextSizeHolder
                kotlin.collections.b0_2.f(arrayOf(holder.first, holder.second))
            }
            26 -> {
                // Only the style is mapped, with the paragraph mapper; value is passed through as
                // the first array item.
                val holder = p2 as ParagraphStyleSpan
                kotlin.collections.b0_2.f(arrayOf(
                    holder.value,
                    SemanticsMapper.map(holder.style, SemanticsMapper.paragraphStyleMapper, p1 as TextMeasureScope)
                ))
            }
            27 -> (p2 as AlignmentHolder).value
            28 -> {
                val iterable = p2 as List<*>
                // The list is read by index into an ArrayList presized to its length, so order is
                // kept and each item must be a ParagraphEntry. Because p1 is cast inside the loop,
                // an empty list returns an empty result without ever checking p1's type.
                val destination = ArrayList<Any?>(iterable.size)
                for (i in 0 until iterable.size) {
                    val entry = iterable[i] as ParagraphEntry
                    destination.add(SemanticsMapper.map(entry, SemanticsMapper.paragraphMapper, p1 as TextMeasureScope))
                }
                destination
            }
            // Kind 1 returns p1 unchanged; p2 is cast only so that a value that is not a
            // CoroutineContext.Element fails at once.
            1 -> (p1 as Boolean).also { (p2 as CoroutineContext.Element) }
            2 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            7 -> (p1 as t0_2).q(p2 as Int)
            8 -> (p1 as t0_2).m(p2 as Int)
            20 -> (p1 as TextCursorModel).text[p2 as Int]
            21 -> {
                // Same shape as kind 26, but the style goes through the span mapper.
                val holder = p2 as TextStyleSpan
                kotlin.collections.b0_2.f(arrayOf(
                    holder.value,
                    SemanticsMapper.map(holder.style, SemanticsMapper.spanStyleMapper, p1 as TextMeasureScope)
                ))
            }
            15 -> {
                val context = p2 as CoroutineContext.Element
                if (context is ThreadContextElement<*>) {
                    // Only thread-context elements change the running value: a null or non-Int p1
                    // counts as 1 and becomes 2, 3 becomes 4, and 0 returns the element itself
                    // instead of a number.
                    val currentIndex = p1 as? Int
                    return (currentIndex ?: 1).let { if (it == 0) context else it + 1 }
                }
                return p1
            }
            16 -> {
                // The first thread-context element wins: while p1 is null, p2 is returned if it is
                // a ThreadContextElement and null otherwise. Once p1 is set it is returned as is,
                // and a p1 that is not a ThreadContextElement throws.
                if (p1 == null) {
                    return p2 as? ThreadContextElement<*>
                }
                return p1 as ThreadContextElement<*>
            }
            17 -> {
                // Each thread-context element is switched to the accumulator's context and
                // recorded, while other elements leave the accumulator unchanged, so index equals
                // the number recorded so far.
                val accumulator = p1 as ContextAccumulator
                val context = p2 as CoroutineContext.Element
                if (context is ThreadContextElement<*>) {
                    // Store the previous state next to its element so it can be restored later.
                    val oldState = context.updateThreadContext(accumulator.context)
                    // values and elements share one slot: index is advanced only after elements is
                    // written, so for index 0 both land at 0 and index becomes 1. The arrays must
                    // already have room, or the write throws.
                    accumulator.values[accumulator.index] = oldState
                    accumulator.elements[accumulator.index++] = context as ThreadContextElement<Any?>
                }
                accumulator
            }
            else -> {
                // For packed 0x0000_0005_0000_0007 the result holds 5 and 7; a half above
                // 0x7FFF_FFFF, such as 0xFFFF_FFFF, becomes negative (-1) through toInt.
                val packedTextIntPair = p2 as PackedIntPair
                val packedValue = packedTextIntPair.packed
                // High 32 bits hold the first value, low 32 bits the second.
                kotlin.collections.b0_2.f(arrayOf(
                    (packedValue shr 32).toInt(),
                    (packedValue and 0xFFFF_FFFFL).toInt()
                ))
            }
        }
    }

}
