/*
 * Puts seven unrelated callbacks behind one three-argument invoke, chosen by the selector a: a
 * pointer-input modifier that tracks presses on an interaction source, a reusable block builder, a
 * category header with an audiobook count, a start button, a typeface span applier, an
 * undelivered-element hook and a series row with a remove button. Each branch casts the captured b
 * and c and the arguments p1, p2 and p3 to its own types, so each selector must be built with
 * matching values. Any selector outside 0 to 5 falls to the series row branch.
 */
package androidx.compose.foundation.text

import actions.UserActionHandler
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.material3.o6_2
import androidx.compose.material3.s4_2
import androidx.compose.material3.t4_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import blocks.BlockBuilder
import blocks.BlockConfig
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.screens.composables.CommonComposables
import com.briroria.tappingsolution.screens.media.components.SubscriptionStateAction
import app.ui.completion.SeriesCompletedContent
import composition.ComposableLambdas
import coroutines.ElementCallbacks
import fonts.CachingTypefaceResolver
import formatting.BuilderUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import layout.Arrangements
import layout.ColumnLayout
import layout.ColumnLayoutScope
import layout.Padding
import layout.RowLayout
import layout.RowScopeImpl
import layout.Sizing
import richtext.TextSpanStyle
import series.SeriesUiModel
import spans.CustomTypefaceSpan
import app.theme.AppColors
import theme.AppShapes
import app.theme.AppTheme
import app.theme.AppTypography
import theme.ColorLocals
import app.theme.SwitchableColors
import typeface.TypefaceHolder
import units.TextUnits

/**
 * a selects the branch; b and c are the values that branch captured, and their real types depend
 * on a.
 */
class q2_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) :
    UserActionHandler {
    /**
     * A value of the wrong type for the chosen branch fails its cast with a ClassCastException
     * before any work is done.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (a) {
            0 -> {
                val cursorCallback = b as p2_2
                val interactionSource = c as androidx.compose.foundation.interaction.l_2
                p1 as androidx.compose.ui.o_2
                val composer = p2 as androidx.compose.runtime.j_2
                p3 as Int
                val composerImpl = composer as androidx.compose.runtime.e0_2
                composerImpl.Y(-102778667)
                // The coroutine scope is built once, with EmptyCoroutineContext, only when the
                // value read back is the empty marker i_2.a; later passes reuse the stored scope.
                var scopeValue = composerImpl.M()
                val empty = androidx.compose.runtime.i_2.a
                if (scopeValue === empty) {
                    scopeValue = androidx.compose.runtime.g_2.q(EmptyCoroutineContext, composerImpl)
                    composerImpl.j0(scopeValue)
                }
                val coroutineScope = scopeValue as kotlinx.coroutines.b0_2
                // The press holder starts out as null and is created only on the first pass.
                var pressValue = composerImpl.M()
                if (pressValue === empty) {
                    pressValue = androidx.compose.runtime.g_2.A(null)
                    composerImpl.j0(pressValue)
                }
                val currentPress = pressValue as androidx.compose.runtime.b1_2
                // The handler is given this wrapped callback rather than cursorCallback itself,
                // and the wrapper is one of the inputs checked below.
                val currentCallback = androidx.compose.runtime.g_2.L(cursorCallback, composerImpl)
                val sourceChanged = composerImpl.g(interactionSource)
                var effect = composerImpl.M()
                // A new interaction source forces a new effect, so the effect never keeps using a
                // source that was replaced.
                if (sourceChanged || effect === empty) {
                    effect = androidx.activity.compose.g_2(19, currentPress, interactionSource)
                    composerImpl.j0(effect)
                }
                androidx.compose.runtime.g_2.g(
                    interactionSource,
                    effect as Function1<Any?, Any?>,
                    composerImpl,
                )
                // The non-short-circuit or makes all three checks run on every pass, so none is
                // skipped when an earlier one is already true.
                val invalid = composerImpl.i(coroutineScope) or
                    composerImpl.g(interactionSource) or
                    composerImpl.g(currentCallback)
                var handlerValue = composerImpl.M()
                if (invalid || handlerValue === empty) {
                    // The handler is rebuilt when the scope, the source or the callback changes;
                    // the press holder is not among the checked inputs.
                    handlerValue = r2_2(coroutineScope, currentPress, interactionSource, currentCallback)
                    composerImpl.j0(handlerValue)
                }
                val handler = handlerValue as PointerInputEventHandler
                // The result is the base modifier with pointer input keyed on the interaction
                // source, and it is returned as-is.
                val result = androidx.compose.ui.input.pointer.b0_2.b(
                    androidx.compose.ui.l_2.a,
                    interactionSource,
                    handler,
                )
                composerImpl.q(false)
                return result
            }
            1 -> {
                val content = b as Function1<Any?, Any?>
                val config = c as BlockConfig
                p1 as ColumnLayoutScope
                val composer = p2 as androidx.compose.runtime.j_2
                val flags = p3 as Int
                // Worked example: flags 16 gives 16 and 0x11 equal to 16, so shouldCompose is
                // false; flags 17 gives 17, so it is true.
                val shouldCompose = (flags and 0x11) != 16
                val changedBit = flags and 1
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.P(changedBit, shouldCompose)) {
                    var builderValue = composerImpl.M()
                    // One BlockBuilder is kept for the life of this call site and reused on later
                    // passes.
                    if (builderValue === androidx.compose.runtime.i_2.a) {
                        builderValue = BlockBuilder()
                        composerImpl.j0(builderValue)
                    }
                    val builder = builderValue as BlockBuilder
                    // Rebuild the entries on every composition
                    builder.entries.clear()
                    // Because the builder is reused, clearing first keeps entries added on an
                    // earlier pass from being added again; content then fills it and render draws
                    // it with config.
                    content.invoke(builder)
                    builder.render(config, composer, 0)
                } else {
                    // Taken when P reports nothing to recompose, so the builder is neither cleared
                    // nor rendered.
                    composerImpl.S()
                }
                return Unit
            }
            2 -> {
                val category = b as androidx.compose.runtime.t2_2
                val audiobooks = c as androidx.compose.runtime.t2_2
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as androidx.compose.runtime.j_2
                val flags = p3 as Int
                val shouldCompose = (flags and 0x11) != 16
                val changedBit = flags and 1
                val composerImpl = composer as androidx.compose.runtime.e0_2
                if (composerImpl.P(changedBit, shouldCompose)) {
                    val alignment = androidx.compose.ui.b_2.n
                    // The column stacks its children from the top, using alignment n.
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, alignment, composer, 48)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.l_2.a)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // The node is created with nodeFactory when S is true and reused otherwise;
                    // after that its measure policy, locals, key hash and modifier are set in the
                    // order below.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, modifier, androidx.compose.ui.node.f_2.c)
                    // A null category or a null description both give the header an empty string.
                    val categoryValue = category.getValue() as Category?
                    val categoryDescription: String?
                    if (categoryValue != null) {
                        categoryDescription = categoryValue.getCategoryDescription()
                    } else {
                        categoryDescription = null
                    }
                    CommonComposables.CategoryHeader(
                        categoryDescription ?: "",
                        null,
                        R.drawable.ic_audiobook_header,
                        0L,
                        composer,
                        0,
                        10,
                    )
                    val title = androidx.work.y_2.z(composer, R.string.all_audiobooks)
                    // The count comes from the audiobook list size, wrapped with "(" and ")"; a
                    // value that is not a List fails the cast.
                    val count = BuilderUtils.wrapCount((audiobooks.getValue() as List<*>).size, "(", ")")
                    val colorsLocal = ColorLocals.localColors
                    CommonComposables.SectionTitle(
                        title,
                        null,
                        null,
                        0L,
                        count,
                        ((composer as androidx.compose.runtime.e0_2).k(colorsLocal) as SwitchableColors).getTint(),
                        true,
                        0,
                        null,
                        composer,
                        1572864,
                        398,
                    )
                    composerImpl.q(true)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            3 -> {
                val onStartClick = b as Function1<Any?, Any?>
                val isVisible = c as androidx.compose.runtime.b1_2
                p1 as androidx.compose.animation.p_2
                val composer = p2 as androidx.compose.runtime.j_2
                p3 as Int
                // The button fills the whole available width.
                val modifier = Sizing.fillMaxWidth(androidx.compose.ui.l_2.a, 1.0f)
                val outerDimension = 10f
                val buttonColor = AppColors.buttonColor
                val innerDimension = 4f
                val label = androidx.work.y_2.z(composer, R.string.start_this_path)
                val composerImpl = composer as androidx.compose.runtime.e0_2
                // The click action is rebuilt only when onStartClick changes; it captures the
                // isVisible holder and passes selector 2 to SubscriptionStateAction.
                val callbackChanged = composerImpl.g(onStartClick)
                var onClick = composerImpl.M()
                if (callbackChanged || onClick === androidx.compose.runtime.i_2.a) {
                    onClick = SubscriptionStateAction(isVisible, onStartClick, 2)
                    composerImpl.j0(onClick)
                }
                CommonComposables.PrimaryButton(
                    modifier,
                    outerDimension,
                    0.0f,
                    buttonColor,
                    label,
                    null,
                    0L,
                    null,
                    false,
                    innerDimension,
                    null,
                    onClick as Function0<Unit>,
                    composer,
                    805309494,
                    0,
                    1508,
                )
                return Unit
            }
            4 -> {
                val spannable = b as Spannable
                val holder = c as TypefaceHolder
                val spanStyle = p1 as TextSpanStyle
                val start = p2 as Int
                val end = p3 as Int
                // Missing style attributes fall back to defaults: weight to s_2.g, style to 0 and
                // synthesis to 65535. For a span with no font style and no synthesis, the resolver
                // is called with 0 and 65535.
                val fontFamily = spanStyle.fontFamily
                val weight = spanStyle.fontWeight
                val fontWeight = weight ?: androidx.compose.ui.text.font.s_2.g
                val fontStyle = spanStyle.fontStyle
                val styleValue = if (fontStyle != null) fontStyle.a else 0
                val synthesis = spanStyle.fontSynthesis
                val synthesisValue = if (synthesis != null) synthesis.a else 65535
                val resolver = holder.resolver as CachingTypefaceResolver
                val resolved = (resolver.fontFamilyResolver as androidx.compose.ui.text.font.j_2).b(
                    fontFamily,
                    fontWeight,
                    styleValue,
                    synthesisValue,
                )
                val typeface: Typeface
                // Only a result that is not a g0_2 goes through the resolver's cachedResult chain,
                // and the typeface is then read from the new entry's c.
                if (resolved !is androidx.compose.ui.text.font.g0_2) {
                    // Keep the pending result referenced so it is not collected before use
                    val previous = resolver.cachedResult
                    val entry = io.ktor.client.plugins.api.d_2(resolved, previous)
                    resolver.cachedResult = entry
                    typeface = entry.c as Typeface
                } else {
                    typeface = resolved.a as Typeface
                }
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted right at start or end is
                // not covered by the typeface span.
                spannable.setSpan(CustomTypefaceSpan(typeface, 0), start, end, 33)
                return Unit
            }
            5 -> {
                val onUndelivered = b as Function1<Any?, Any?>
                // The Throwable argument is only type-checked and is not passed on; the element c
                // and the context are what reach the callback.
                p1 as Throwable
                val context = p3 as CoroutineContext
                ElementCallbacks.invokeOnUndelivered(onUndelivered, c, context)
                return Unit
            }
            else -> {
                val series = b as SeriesUiModel
                val onRemove = c as Function1<Any?, Any?>
                p1 as androidx.compose.animation.p_2
                val composer = p2 as androidx.compose.runtime.j_2
                p3 as Int
                val base = androidx.compose.ui.l_2.a
                // The row fills the width with 8 of padding on one side and wraps its height.
                val rowModifier = Sizing.wrapHeight(
                    Sizing.fillMaxWidth(Padding.padding(base, 0.0f, 8f, 0.0f, 0.0f, 13), 1.0f),
                )
                val verticalAlignment = androidx.compose.ui.b_2.j
                val completed = series.completed
                val total = series.total
                // Worked example: 5 of 5 completed gives spaceBetween, while 3 of 5 gives start,
                // so the layout changes only when the whole series is done.
                val rowPolicy = RowLayout.measurePolicy(
                    if (completed == total) Arrangements.spaceBetween else Arrangements.start,
                    verticalAlignment,
                    composer,
                    48,
                )
                val composerImpl = composer as androidx.compose.runtime.e0_2
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.m()
                val rowContentModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.g_2.M(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap)
                val keyHash: Int = compositeKeyHash
                val setKeyHash = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.g_2.M(composer, keyHash, setKeyHash)
                val attachNode = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.g_2.I(composer, attachNode)
                val setModifier = androidx.compose.ui.node.f_2.c
                androidx.compose.runtime.g_2.M(composer, rowContentModifier, setModifier)
                val isCompleted: Boolean
                // The same completed-equals-total check decides whether the completed content is
                // shown.
                if (series.completed == total) {
                    isCompleted = true
                } else {
                    isCompleted = false
                }
                // The completed content is wrapped under a fixed key together with the series, so
                // it can be reused across passes.
                val completedContent = ComposableLambdas.lambdaInstance(
                    -1943883679,
                    SeriesCompletedContent(series, 1),
                    composer,
                )
                // The completed content is shown only while isCompleted is true, inside the outer
                // row scope.
                androidx.compose.animation.o_2.c(
                    RowScopeImpl.instance,
                    isCompleted,
                    null,
                    null,
                    null,
                    null,
                    completedContent,
                    composer,
                    1572870,
                    30,
                )
                // The remove button wraps its size and is clipped to a shape taken from the local
                // t4_2.a value.
                val clipped = androidx.compose.ui.draw.f_2.b(
                    Sizing.wrapSize(base, 3),
                    AppShapes.clipShape(composerImpl.k(t4_2.a) as s4_2),
                )
                val removeLabel = androidx.work.y_2.z(composer, R.string.remove)
                // The click action is rebuilt only when onRemove changes, so a new callback is
                // never hidden behind a stale one.
                val callbackChanged = composerImpl.g(onRemove)
                var onClick = composerImpl.M()
                if (callbackChanged || onClick === androidx.compose.runtime.i_2.a) {
                    onClick = androidx.compose.material3.x1_2(15, onRemove)
                    composerImpl.j0(onClick)
                }
                // The clickable area is the clipped modifier, and removeLabel is passed along with
                // the click action.
                val clickable = androidx.compose.foundation.t.b(
                    clipped,
                    false,
                    removeLabel,
                    null,
                    onClick as Function0<Unit>,
                    13,
                )
                val centerAlignment = androidx.compose.ui.b_2.k
                // The inner row spaces its text and icon by AppTheme.itemSpacing and centres them.
                val buttonPolicy = RowLayout.measurePolicy(
                    Arrangements.spacedBy(AppTheme.itemSpacing),
                    centerAlignment,
                    composer,
                    54,
                )
                val buttonKeyHash = composerImpl.T.hashCode()
                val buttonLocalMap = composerImpl.m()
                val buttonModifier = androidx.compose.ui.a_2.c(composer, clickable)
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.g_2.M(composer, buttonPolicy, setMeasurePolicy)
                androidx.compose.runtime.g_2.M(composer, buttonLocalMap, setLocalMap)
                // This single call receives the same key-hash and attach setters that the outer
                // row used as two separate steps.
                com.algolia.client.model.abtestingv3.b_2.m(buttonKeyHash, composer, setKeyHash, composer, attachNode)
                androidx.compose.runtime.g_2.M(composer, buttonModifier, setModifier)
                // The label uses the uppercase string at 12 sp, weight h and the app font family,
                // coloured with the local highlight.
                val removeText = androidx.work.y_2.z(composer, R.string.remove_uppercase)
                val fontFamily = AppTypography.fontFamily
                val fontWeight = androidx.compose.ui.text.font.s_2.h
                val fontSize = TextUnits.sp(12)
                val colorsLocal = ColorLocals.localColors
                o6_2.c(
                    removeText,
                    null,
                    (composerImpl.k(colorsLocal) as SwitchableColors).getHighlight(),
                    fontSize,
                    null,
                    fontWeight,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    14180352,
                    0,
                    261930,
                )
                // The icon is 15 in size and shares the label's highlight tint, with no content
                // description.
                val icon = android.support.v4.media.session.b_2.E(R.drawable.ic_remove, composer, 0)
                val iconTint = (composerImpl.k(colorsLocal) as SwitchableColors).getHighlight()
                androidx.compose.material3.v2_2.a(icon, null, Sizing.size(base, 15f), iconTint, composer, 440, 0)
                // Called twice, once for each of the two rows begun above, the inner button row
                // first.
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }
        }
    }
}
