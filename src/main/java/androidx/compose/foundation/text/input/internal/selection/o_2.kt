package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.foundation.text.Handle
/* held out until X2 (imports of the held-out library-internals bodies)
import androidx.compose.foundation.text.input.internal.v1_2
import androidx.compose.foundation.text.input.internal.y1_2
import androidx.compose.material3.a6_2
*/
import androidx.compose.material3.o6_2
import androidx.compose.material3.q0
import androidx.compose.material3.r0_2
import androidx.compose.material3.s4_2
import androidx.compose.material3.t4_2
import androidx.compose.material3.v2_2
/* held out until X2 (imports of the held-out library-internals bodies)
import androidx.compose.material3.w5_2
*/
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.u2_2
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.layout.u0_2
import androidx.work.y_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.carddecks.CallbackLambda
import com.briroria.tappingsolution.screens.composables.ActionLambda
import com.briroria.tappingsolution.screens.composables.AppComposables as Buttons
import d0.i0_2
import d0.u1_2
import kotlin.jvm.internal.Ref
import app.composables.lambdas.ForwardingAction as ClickLambda
import app.composables.lambdas.ClickableModifierFactory as ScopeLambda
import strings.ComposeStrings
import app.theme.SwitchableColors as AppColors
import theme.TextStyles
import theme.ThemeLocals
import w1.j0_2
/* held out until X2 (imports of the held-out library-internals bodies)
import w1.l0_2
*/
import w1.m0_2

/**
 * Three unrelated lambdas share this class. Each constructor fixes kind, and kind decides how
 * invoke reads the six fields, so a field's runtime type depends on which constructor built the
 * instance. The casts in invoke must match the constructor that set that kind.
 */
class o_2 : Function2<Any?, Any?, Any?> {
    val kind: Int
    val enabled: Boolean
    val owner: Any?
    val label: Any
    val selection: Any?
    val callback: Any?

    /* held out until X2 (the constructor of the text-field decoration body, a library-internals body nothing in the tree builds)
    constructor(
        a6: a6_2,
        isEnabled: Boolean,
        interactionSource: androidx.compose.foundation.interaction.k_2,
        colors: w5_2,
        shape: t0_2,
        unused: Int,
    ) {
        // The trailing Int parameter is ignored. The flag passed to a6.a is the enabled field, not
        // anything from p2.
        kind = 1
        owner = a6
        enabled = isEnabled
        label = interactionSource
        selection = colors
        callback = shape
    }
    */

    // Paywall content with a close button and a call to action
    constructor(
        onClose: Function0<*>?,
        subtitle: String,
        isUpgrade: Boolean,
        ctaColors: androidx.compose.ui.graphics.t?,
        onCtaClick: Function1<*, *>?,
    ) {
        kind = 2
        owner = onClose
        label = subtitle
        enabled = isUpgrade
        selection = ctaColors
        callback = onCtaClick
    }

    /* held out until X2 (the constructor of the selection-handle drag body, a library-internals body nothing in the tree builds)
    /**
     * Both LongRefs belong to the caller and are mutated on every event, so the drag total
     * survives between invocations.
     */
    constructor(
        dragDistance: Ref.LongRef,
        manager: u_2,
        handle: Handle,
        previousRawDragPosition: Ref.LongRef,
        isStartHandle: Boolean,
    ) {
        kind = 0
        owner = dragDistance
        selection = manager
        callback = handle
        label = previousRawDragPosition
        enabled = isStartHandle
    }
    */

    override fun invoke(p1: Any?, p2: Any?): Any? {

        return when (kind) {
            /* held out until X2 (library-internals bodies merged into this class that nothing in the tree builds: kind 1 draws a text field's decoration, kind 0 drags a selection handle; selection b_2, q_2, w_2 stay out, rule 1)
            1 -> {
                val a6 = owner as a6_2
                val interactionSource = label as androidx.compose.foundation.interaction.k_2
                val colors = selection as w5_2
                val shape = callback as t0_2

                val composer = p1 as androidx.compose.runtime.j_2
                p2 as Int
                // The flags come from a fixed constant. p2 is only cast, so a non-Int value fails
                // here.
                val updatedFlags = androidx.compose.runtime.g_2.Q(114822145)

                a6.a(enabled, interactionSource, colors, shape, composer, updatedFlags)
                Unit
            }

            0 -> {
                // Selection handle drag listener
                val dragDistance = owner as Ref.LongRef
                val manager = selection as u_2
                val handle = callback as Handle
                val previousRawDragPosition = label as Ref.LongRef
                val isStartHandle = enabled

                p1 as androidx.compose.ui.input.pointer.q_2
                val dragPosition = p2 as h1.b_2

                // The total is updated before the layout check below. A drag event that arrives
                // while there is no layout result is still counted in later positions.
                dragDistance.element = h1.b_2.g(dragDistance.element, dragPosition.a)
                val value: v1_2 = manager.b
                val state: y1_2 = manager.a
                // With no layout result the handle is not moved and the selection is left as it
                // is.
                val layoutResult: j0_2 = value.c() ?: return Unit
                val textLayoutResult = layoutResult.b

                val rawStartOffset = previousRawDragPosition.element
                // The handle position is derived from the recorded raw start and the accumulated
                // distance, never from the single event's delta alone.
                val newPosition = h1.b_2.g(rawStartOffset, dragDistance.element)
                manager.D(handle, newPosition)

                // The packed selection holds start in the upper 32 bits and end in the lower 32.
                // The dragged handle's offset comes from the layout at the handle position, and
                // the other end is kept from the current selection.
                val startOffset0 =
                    if (isStartHandle) {
                        textLayoutResult.g(manager.p())
                    } else {
                        (state.d().d shr 32).toInt()
                    }
                val endOffset =
                    if (isStartHandle) {
                        (state.d().d and 0xffffffffL).toInt()
                    } else {
                        textLayoutResult.g(manager.p())
                    }

                // This is captured before E runs, so the guard below compares the pre-drag
                // selection with the proposed one.
                val selection = state.d().d

                val newSelection =
                    manager.E(
                        state.d(),
                        startOffset0,
                        endOffset,
                        isStartHandle,
                        androidx.compose.foundation.text.selection.w_2.h,
                        false,
                        false,
                        l1.b_2(9),
                    )

                // A selection that was not collapsed is not collapsed by a handle drag
                if (!l0_2.d(selection) && l0_2.d(newSelection)) return Unit

                // The state changes only when the guard above lets the new selection through.
                state.j(newSelection)
                return Unit
            }
            */

            else -> {
                // This branch serves kind 2. Here enabled holds isUpgrade and label holds the
                // title string.
                val onClose = owner as Function0<*>
                val s = label as String
                val t = selection as androidx.compose.ui.graphics.t
                val onCtaClick = callback as Function1<*, *>

                val composer = p1 as e0_2
                val changed = p2 as Int

                // When this check fails, nothing is emitted and composer.skipToGroupEnd() runs instead.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val companion = androidx.compose.ui.l_2.a
                    val modifier = androidx.compose.ui.a_2.a(
                        u1_2.c(companion, 1.0f),
                        ActionLambda(17, onClose),
                    )
                    val boxPolicy: u0_2 = d0.o_2.d(androidx.compose.ui.b_2.e, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocalMap: o1_2 = composer.currentCompositionLocalMap
                    val boxModifier = androidx.compose.ui.a_2.c(composer, modifier)

                    // The box and the column use the same constructor and setters, in the same
                    // order: c0, then l or m0, then policy, local map, hash and modifier. Keep
                    // both sequences aligned.
                    val constructor = androidx.compose.ui.node.f_2.b
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor) else composer.useNode()

                    val setPolicy = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.g_2.M(composer, boxPolicy, setPolicy)
                    val setLocalMap = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.g_2.M(composer, boxLocalMap, setLocalMap)
                    val setHash = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.g_2.M(composer, boxHash, setHash)
                    val applyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.g_2.I(composer, applyHash)
                    val setModifier = androidx.compose.ui.node.f_2.c
                    androidx.compose.runtime.g_2.M(composer, boxModifier, setModifier)

                    // f4 is also the last padding value on the call-to-action button below.
                    val f4 = 24f
                    val fillMaxSize = u1_2.o(u1_2.d(d0.c_2.u(companion, 20f, f4), 1.0f))

                    val background =
                        androidx.compose.ui.a_2.a(
                            androidx.compose.foundation.i_2.f(
                                fillMaxSize,
                                (composer.consume(r0_2.a) as q0).background.value.toLong(),
                                (composer.consume(t4_2.a) as s4_2).medium,
                            ),
                            ScopeLambda(1),
                        )

                    val horizontalAlignment = androidx.compose.ui.b_2.n
                    val columnPolicy =
                        d0.v_2.a(
                            d0.i_2.c,
                            horizontalAlignment,
                            composer,
                            48,
                        )
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap: o1_2 = composer.currentCompositionLocalMap
                    val columnModifier = androidx.compose.ui.a_2.c(composer, background)

                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor) else composer.useNode()

                    androidx.compose.runtime.g_2.M(composer, columnPolicy, setPolicy)
                    androidx.compose.runtime.g_2.M(composer, columnLocalMap, setLocalMap)
                    androidx.compose.runtime.g_2.M(composer, columnHash, setHash); androidx.compose.runtime.g_2.I(composer, applyHash)
                    androidx.compose.runtime.g_2.M(composer, columnModifier, setModifier)

                    val closeIcon = android.support.v4.media.session.b_2.E(R.drawable.white_close_x, composer, 0)
                    val closeDescription = y_2.z(composer, R.string.close_button_cd)
                    val colorsLocal: u2_2<Any?> = ThemeLocals.colors
                    val iconTint = (composer.consume(colorsLocal) as AppColors).contentColor()
                    val aligned = d0.c_2.y(d0.c_2.k(companion))
                    val f6 = 12f
                    val iconModifier =
                        androidx.compose.ui.draw.f_2.b(
                            u1_2.i(d0.c_2.u(aligned, f6, f6), 44f),
                            g0.f_2.a,
                        )
                    // The click lambda is rebuilt only when composer.changed(onClose) is true or the
                    // stored slot is still the empty marker. Otherwise the stored instance is
                    // reused across recompositions.
                    val closeChanged = composer.changed(onClose)
                    var closeClick: Any? = composer.rememberedValue()
                    val empty = androidx.compose.runtime.i_2.a
                    if (closeChanged || closeClick === empty) {
                        closeClick = ClickLambda(9, onClose)
                        composer.updateRememberedValue(closeClick)
                    }

                    val clickableIcon = d0.c_2.t(
                        androidx.compose.foundation.t.b(iconModifier, false, null, null, closeClick as () -> Unit, 15),
                        6f,
                    )
                    val iconAlignment = androidx.compose.ui.b_2.o
                    v2_2.a(
                        closeIcon,
                        closeDescription,
                        clickableIcon.then(i0_2(iconAlignment)),
                        iconTint,
                        composer,
                        8,
                        0,
                    )

                    val titleStyle: androidx.compose.ui.text.TextStyle = TextStyles.title
                    val textColor = (composer.consume(colorsLocal) as AppColors).contentColor()
                    val f8 = 16f
                    o6_2.c(
                        s,
                        u1_2.d(d0.c_2.v(companion, f8, 0.0f, 2), 1.0f),
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        f2.j_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        48,
                        12582912,
                        130040,
                    )

                    androidx.compose.foundation.i_2.b(
                        android.support.v4.media.session.b_2.E(R.drawable.img_jessica_rf1, composer, 0),
                        null,
                        d0.c_2.h(1.0f, u1_2.d(d0.c_2.u(companion, f8, 13f), 1.0f), false),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        440,
                        120,
                    )

                    val isUpgrade = enabled
                    val groupKey: Int
                    val textRes: Int
                    // Each branch uses its own group key with its own string resource, so
                    // switching isUpgrade does not read the other branch's group.
                    if (isUpgrade) {
                        groupKey = -73340057
                        textRes = R.string.learn_how_to_upgrade
                    } else {
                        groupKey = -73338223
                        textRes = R.string.start_your_free_trial
                    }
                    val ctaText = ComposeStrings.groupString(composer, groupKey, textRes, composer, false)

                    val ctaModifier = u1_2.b(
                        u1_2.d(d0.c_2.x(companion, f8, 0.0f, f8, f4, 2), 1.0f),
                        0.0f,
                        55f,
                        1,
                    )

                    // CallbackLambda captures both onCtaClick and isUpgrade. Checking only the
                    // callback would keep a lambda holding a stale isUpgrade.
                    val ctaChanged = composer.changed(onCtaClick) or composer.changed(isUpgrade)
                    var ctaClick: Any? = composer.rememberedValue()
                    if (ctaChanged || ctaClick === empty) {
                        ctaClick = CallbackLambda(2, onCtaClick, isUpgrade)
                        composer.updateRememberedValue(ctaClick)
                    }

                    Buttons.actionButton(
                        ctaModifier,
                        0.0f,
                        0.0f,
                        t,
                        ctaText,
                        null,
                        0L,
                        null,
                        false,
                        0.0f,
                        null,
                        ctaClick as Function0<*>,
                        composer,
                        6,
                        0,
                        2022,
                    )

                    // There is one call for each c0() above: the column closes first, then the
                    // box.
                    composer.endNode()
                    composer.endNode()

                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
