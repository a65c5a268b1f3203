/*
 * Builds the content for the card deck screen route. Each call first resolves the screen source.
 * It then creates or reuses one handler object per callback and passes them, along with the
 * constructor's callbacks, to ChooseCardScreenKt.CardDeckScreen. A handler is rebuilt only when
 * one of the checks listed beside it returns true or its slot value is the empty marker; otherwise
 * the earlier object is cast and reused. The handlers capture viewModel, navController and
 * sourceIndex, and those are among the values checked.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import com.briroria.tappingsolution.enums.ScreenViewSource

class CardDeckComposable(
    val navController: g8.f0_2,
    val viewModel: CardDeckViewModel,
    val onBack: Function0<*>,
    val sourceIndex: Int,
    val onAction: Function0<*>,
    val onShare: Function0<*>,
    val context: Context,
    val onRefresh: Function0<*>,
    val upgradeDialogState: androidx.compose.runtime.b1_2
) : gs.m {

    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?,
        o3: Any?
    ): Any? {
        val p1 = o as androidx.compose.animation.h_2
        val p2 = o1 as g8.k_2
        val p3 = o2 as androidx.compose.runtime.j_2
        o3 as Int
        // p2, the second invoke argument, is combined here with CHOOSE_CARD_SCREEN; the result
        // becomes the second argument to CardDeckScreen.
        val source1 = CardDeckScreenKt.resolveScreenSource(
            navController,
            p2,
            ScreenViewSource.CHOOSE_CARD_SCREEN,
            viewModel
        )
        val composer = p3 as androidx.compose.runtime.e0_2
        val empty = androidx.compose.runtime.i_2.a

        val y4 = composer.i(viewModel)
        var m4 = composer.M()
        if (y4 || m4 === empty) {
            // The signature string ()V is a JVM descriptor for a method with no parameters that
            // returns void; the object is cast to Function0 before it is passed on.
            val f_ = `CardDeckNavigationKt$CardDeckNavigation$1$1$1$1$1$1`(
                0, viewModel, CardDeckViewModel::class.java,
                "hideUpgradeDialogFromUpgrade", "hideUpgradeDialogFromUpgrade()V", 0
            )
            composer.j0(f_)
            m4 = f_
        }
        val hideUpgradeDialog = m4 as ms.f_2

        val logCardDeckEvent = composer.i(viewModel)
        var m5 = composer.M()
        if (logCardDeckEvent || m5 === empty) {
            // Its descriptor takes one CardDeckAnalyticsAction parameter; though the result is
            // named onSelect, it goes as the tenth argument to CardDeckScreen.
            val f_2 = `CardDeckNavigationKt$CardDeckNavigation$1$1$1$1$2$1`(
                1, viewModel, CardDeckViewModel::class.java,
                "logAnalyticsEvent",
                "logAnalyticsEvent(Lcom/briroria/tappingsolution/enums/CardDeckAnalyticsAction;)V",
                0
            )
            composer.j0(f_2)
            m5 = f_2
        }
        val onSelect = m5 as ms.f_2

        val onSelect1 = composer.i(navController)
        val onSelect2 = composer.e(sourceIndex)
        val y3 = composer.i(viewModel)
        var onSelect3 = composer.M()
        // `or` does not short-circuit, so all three checks run on every pass before `||` tests the
        // empty marker, and the handler is rebuilt if any of them is true.
        if (onSelect1 or onSelect2 or y3 || onSelect3 === empty) {
            onSelect3 = EnterCardDeckScreenLambda(navController, sourceIndex, viewModel, 0)
            composer.j0(onSelect3)
        }
        val onSelect4 = onSelect3 as Function1<*, *>
        val hideUpgradeDialog1 = hideUpgradeDialog as Function0<*>

        val onAction1 = composer.i(navController)
        val onAction2 = composer.e(sourceIndex)
        val y1 = composer.i(viewModel)
        var onAction3 = composer.M()
        if (onAction1 or onAction2 or y1 || onAction3 === empty) {
            onAction3 = CardDeckNavigationLambda(navController, sourceIndex, viewModel)
            composer.j0(onAction3)
        }
        val onAction4 = onAction3 as Function0<*>

        val onBack1 = composer.g(onBack)
        val onBack2 = composer.i(viewModel)
        val onBack3 = composer.i(context)
        var onBack4 = composer.M()
        if (onBack1 or onBack2 or onBack3 || onBack4 === empty) {
            // The checks cover onBack, viewModel and context but not upgradeDialogState, so a new
            // state object by itself does not rebuild this handler.
            val actionLambda = CardDeckActionLambda(2, upgradeDialogState, onBack, viewModel, context)
            composer.j0(actionLambda)
            onBack4 = actionLambda
        }
        val onBack5 = onBack4 as Function0<*>
        val onSelect5 = onSelect as Function1<*, *>

        val y = composer.i(viewModel)
        var setUpgradeDialogVisibleLambda = composer.M()
        if (y || setUpgradeDialogVisibleLambda === empty) {
            setUpgradeDialogVisibleLambda = OnSubscribeClickedLambda(viewModel, 1)
            composer.j0(setUpgradeDialogVisibleLambda)
        }
        val onSubscribeClickedLambda = setUpgradeDialogVisibleLambda as Function1<*, *>
        // onBack goes first unchanged and the handler built above as onBack5 goes eighth; p3 and 0
        // close the argument list.
        ChooseCardScreenKt.CardDeckScreen(
            onBack, source1,
            onSelect4,
            hideUpgradeDialog1,
            onAction4, onAction, onShare, onBack5, onRefresh, onSelect5, onSubscribeClickedLambda, p3, 0
        )
        return Unit
    }
}
