/*
 * Produces the modifier chain for one zoomable, flippable card. On each composition it gets or
 * creates its scope, job holders, zoom, drag offset, flip and rotation values, and pointer
 * position. It then builds the handlers that share them and chains the onSizeSlot lambda, tap
 * detection, transform gestures, a modifier lambda and the graphics layer onto the incoming
 * modifier. Most values are created only when their slot holds the empty marker. Handlers are
 * rebuilt only when the checks on their captured callbacks or scope return true.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.gestures.l2_2
import androidx.compose.foundation.gestures.p2_2
import androidx.compose.runtime.t2_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Composed modifier for a card deck card. It remembers the flip rotation, zoom, offset and size
 * state of the card and wires them into pointer input, transform gestures and a graphics layer.
 */
class FlippableZoomableModifier(
    val flipHandler: Function1<*, *>,
    val enabled: Boolean,
    val onZoomChange: Function1<*, *>,
    val onTap: Function0<*>,
    val onLongPress: Function0<*>,
) : gs.l_2 {

    /**
     * o is the incoming modifier on which the result is built; o2 is only cast and otherwise
     * unused.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val modifier = o as androidx.compose.ui.o_2
        val composer = o1 as androidx.compose.runtime.j_2
        o2 as Int
        val left = composer as androidx.compose.runtime.e0_2
        left.Y(1469132581) // unique key for restartable scope
        val empty = androidx.compose.runtime.i_2.a

        // Only the empty marker is checked, so later compositions get back the first scope, and
        // the scope checks further down compare against that same object.
        var scopeSlot = left.M()
        if (scopeSlot === empty) {
            scopeSlot = androidx.compose.runtime.g_2.q(EmptyCoroutineContext, left)
            left.j0(scopeSlot)
        }
        val scope = scopeSlot as kotlinx.coroutines.b0_2

        // This holder keeps the latest flip job so that the mode 0 CardDeckLazyContent can cancel
        // it before the next flip; the tap handler receives the same holder.
        var flippingJobSlot = left.M()
        if (flippingJobSlot === empty) {
            flippingJobSlot = androidx.compose.runtime.g_2.A(null)
            left.j0(flippingJobSlot)
        }
        val flippingJobState = flippingJobSlot as androidx.compose.runtime.b1_2

        // In this file floatZoomChangeJobState is read only by the flipOnTap action.
        var floatZoomChangeJobSlot = left.M()
        if (floatZoomChangeJobSlot === empty) {
            floatZoomChangeJobSlot = androidx.compose.runtime.g_2.A(null)
            left.j0(floatZoomChangeJobSlot)
        }
        val floatZoomChangeJobState = floatZoomChangeJobSlot as androidx.compose.runtime.b1_2

        // Initial zoom level is 1f (100%)
        var zoomSlot = left.M()
        if (zoomSlot === empty) {
            zoomSlot = androidx.compose.runtime.g1_2(1.0f)
            left.j0(zoomSlot)
        }
        val zoomState = zoomSlot as androidx.compose.runtime.y0_2

        var isZoomedInSlot = left.M()
        if (isZoomedInSlot === empty) {
            // It is derived from zoomState alone and built once; both the removeRemember lambda
            // and CardDeckModifierLambda read it.
            isZoomedInSlot = androidx.compose.runtime.g_2.u(androidx.work.impl.l_2(zoomState, 18))
            left.j0(isZoomedInSlot)
        }
        val isZoomedInState = isZoomedInSlot as t2_2

        var dragOffsetSlot = left.M()
        if (dragOffsetSlot === empty) {
            dragOffsetSlot = androidx.compose.runtime.g_2.A(h1.b_2(0L))
            left.j0(dragOffsetSlot)
        }
        val dragOffsetState = dragOffsetSlot as androidx.compose.runtime.b1_2

        var isFlippedSlot = left.M()
        if (isFlippedSlot === empty) {
            isFlippedSlot = androidx.compose.runtime.g_2.A(false)
            left.j0(isFlippedSlot)
        }
        val isFlippedState = isFlippedSlot as androidx.compose.runtime.b1_2

        var currentRotationSlot = left.M()
        if (currentRotationSlot === empty) {
            // Rotation starts at 0f. The flip handler, flip effect, tap handler, zoom-change
            // object and graphics layer all share this one holder.
            currentRotationSlot = androidx.compose.runtime.g1_2(0.0f)
            left.j0(currentRotationSlot)
        }
        val currentRotationState = currentRotationSlot as androidx.compose.runtime.y0_2

        var isRotatingSlot = left.M()
        if (isRotatingSlot === empty) {
            // In this file isRotatingState is given only to the drag handler.
            isRotatingSlot = androidx.compose.runtime.g_2.A(false)
            left.j0(isRotatingSlot)
        }
        val isRotatingState = isRotatingSlot as androidx.compose.runtime.b1_2

        // `or` evaluates both checks every time. A new handler uses the same flippingJobState, so
        // after flipHandler changes it can still cancel a flip started by the old handler.
        val cardFlipHandlerChanged = left.i(scope) or left.g(flipHandler)
        var cardFlipHandlerSlot = left.M()
        if (cardFlipHandlerChanged || cardFlipHandlerSlot === empty) {
            val flipCard = CardDeckLazyContent(scope, flippingJobState, currentRotationState, flipHandler, 0)
            left.j0(flipCard)
            cardFlipHandlerSlot = flipCard
        }
        val cardFlipHandler = cardFlipHandlerSlot as Function1<*, *>

        val scopeChanged = left.i(scope)
        var flipOnTapSlot = left.M()
        if (scopeChanged || flipOnTapSlot === empty) {
            // flipOnTap is built from floatZoomChangeJobState, scope, dragOffsetState and
            // zoomState and is rebuilt only when scope changes; it feeds the flip effect, the tap
            // handler and CardDeckModifierLambda.
            val action = CardDeckActionLambda(0, floatZoomChangeJobState, scope, dragOffsetState, zoomState)
            left.j0(action)
            flipOnTapSlot = action
        }
        val flipOnTap = flipOnTapSlot as Function0<*>

        // The flip effect captures isFlippedState and currentRotationState and is rebuilt when
        // flipOnTap or cardFlipHandler changes. enabled is passed beside it and used nowhere else
        // in this method.
        val flipEffectChanged = left.g(flipOnTap) or left.g(cardFlipHandler)
        var flipEffectSlot = left.M()
        if (flipEffectChanged || flipEffectSlot === empty) {
            flipEffectSlot = `FlippableAndZoomableViewKt$flippableZoomable$1$1$1`(
                flipOnTap,
                cardFlipHandler,
                isFlippedState,
                currentRotationState,
                null
            )
            left.j0(flipEffectSlot)
        }
        androidx.compose.runtime.g_2.i(left, enabled, flipEffectSlot as Function2<*, *, *>)

        // The rotation value read at this point is passed beside the zoom-change object, which is
        // rebuilt only when onZoomChange changes.
        val currentRotation: Float = (currentRotationState as androidx.compose.runtime.g1_2).j()
        val zoomChangeChanged = left.g(onZoomChange)
        var zoomChangeSlot = left.M()
        if (zoomChangeChanged || zoomChangeSlot === empty) {
            zoomChangeSlot = `FlippableAndZoomableViewKt$flippableZoomable$1$2$1`(
                onZoomChange,
                currentRotationState,
                null
            )
            left.j0(zoomChangeSlot)
        }
        androidx.compose.runtime.g_2.i(left, currentRotation, zoomChangeSlot as Function2<*, *, *>)

        var pointerPositionSlot = left.M()
        if (pointerPositionSlot === empty) {
            // pointerPosition is shared by the onSizeSlot lambda and the drag handler.
            pointerPositionSlot = androidx.compose.runtime.g_2.A(i2.l_2(0L))
            left.j0(pointerPositionSlot)
        }
        val pointerPosition = pointerPositionSlot as androidx.compose.runtime.b1_2

        val onTapChanged = left.g(onTap)
        var cardDeckDragHandlerSlot = left.M()
        if (onTapChanged || cardDeckDragHandlerSlot === empty) {
            // Rebuilt only when onTap changes. The four holders it captures are created once
            // above, so their identity never changes and they need no checks.
            val dragHandler = CardDeckDragHandler(
                onTap,
                zoomState,
                isRotatingState,
                dragOffsetState,
                pointerPosition,
                0
            )
            left.j0(dragHandler)
            cardDeckDragHandlerSlot = dragHandler
        }
        val cardDeckDragHandler = cardDeckDragHandlerSlot as gs.l_2

        val dragHandlerChanged = left.g(cardDeckDragHandler)
        var handlePointerInteraction = left.M()
        // A new wrapper follows each new drag handler, and a new drag handler arises only from a
        // new onTap.
        if (dragHandlerChanged || handlePointerInteraction === empty) {
            handlePointerInteraction = p2_2(cardDeckDragHandler, 0)
            left.j0(handlePointerInteraction)
        }
        val dragInteractionSource = androidx.compose.runtime.g_2.L(handlePointerInteraction as gs.m, left)

        var transformSlot = left.M()
        // transformState is built once from the first dragInteractionSource and is never rebuilt
        // afterwards.
        if (transformSlot === empty) {
            val onTransform = p2_2(dragInteractionSource, 1)
            val state = androidx.compose.foundation.gestures.r_2(onTransform)
            left.j0(state)
            transformSlot = state
        }
        val transformState = transformSlot as androidx.compose.foundation.gestures.r_2

        var onSizeSlot = left.M()
        if (onSizeSlot === empty) {
            onSizeSlot = androidx.compose.foundation.text.n0_2(9, pointerPosition)
            left.j0(onSizeSlot)
        }
        val pointerInput = androidx.compose.ui.layout.a0_2.m(modifier, onSizeSlot as Function1<*, *>)

        // Rebuilt when flipOnTap, cardFlipHandler or onLongPress changes; onLongPress reaches only
        // this handler.
        val tapHandlerChanged = left.g(flipOnTap) or left.g(cardFlipHandler) or left.g(onLongPress)
        var tapHandlerSlot = left.M()
        if (tapHandlerChanged || tapHandlerSlot === empty) {
            tapHandlerSlot = CardTapGestureHandler(
                flipOnTap,
                flippingJobState,
                dragOffsetState,
                cardFlipHandler,
                onLongPress,
                currentRotationState
            )
            left.j0(tapHandlerSlot)
        }
        val detectTapGestures = androidx.compose.ui.input.pointer.b0_2.b(
            pointerInput,
            Unit,
            tapHandlerSlot as PointerInputEventHandler
        )

        var removeRememberSlot = left.M()
        if (removeRememberSlot === empty) {
            removeRememberSlot = androidx.compose.material3.a1_2(isZoomedInState, 3)
            left.j0(removeRememberSlot)
        }
        val removeRemember = removeRememberSlot as Function1<*, *>
        // Unlike the slot-held objects around it, CardDeckModifierLambda is constructed anew on
        // every composition.
        val transformModifier = androidx.compose.ui.a_2.a(
            l2_2.e(detectTapGestures, transformState, removeRemember),
            CardDeckModifierLambda(0, flipOnTap, isZoomedInState)
        )

        var graphicsLayerSlot = left.M()
        if (graphicsLayerSlot === empty) {
            // Built once over the zoom, drag offset and rotation holders; it forms the last
            // element of the chain, which is what invoke returns.
            graphicsLayerSlot = androidx.compose.foundation.gestures.h_2(
                15,
                zoomState,
                dragOffsetState,
                currentRotationState
            )
            left.j0(graphicsLayerSlot)
        }
        val graphicsLayer = androidx.compose.ui.graphics.f0_2.p(transformModifier, graphicsLayerSlot as Function1<*, *>)
        left.q(false)
        return graphicsLayer
    }

}
