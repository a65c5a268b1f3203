/*
 * Dispatches a four-argument call on the kind fixed at construction: kind 0 forwards to q_2, kind
 * 1 emits content chosen by a Boolean, and every other kind emits CredentialsScreen. The arguments
 * arrive untyped, so each branch casts them first, and a caller passing the wrong types for its
 * kind gets a ClassCastException before any work is done. Kind 0 returns whatever q_2 produces,
 * while every other kind returns Unit.
 */
package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.constants.OnboardingActionType
import com.briroria.tappingsolution.screens.carddecks.CardDeckCarouselKt
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsScreenKt
import defaults.PrimaryCallbackDefault
import defaults.SecondaryCallbackDefault
import functions.QuadFunction
import intl.LocaleInfo
import kotlin.coroutines.CoroutineContext
import navigation.BackStackEntry

class r_2(val kind: Int) : QuadFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Any kind other than 0 or 1, including a negative one, falls to the CredentialsScreen
        // branch.
        when (kind) {
            0 -> {
                val coroutineContext = p1 as CoroutineContext
                val context = p2 as Context
                val selectedTextType = p3 as SelectedTextType
                val locales = p4 as LocaleInfo
                return q_2(coroutineContext, context, selectedTextType, locales)
            }
            1 -> {
                // The first and fourth arguments are cast only to check their types; their values
                // are not used.
                p1 as AnimatedContentScope
                val t = p2 as Boolean
                val composer = p3 as Composer
                p4 as Int
                // Both branches call Y with their own integer key and end with q(false); only the
                // true branch emits the carousel between those calls.
                if (t) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.Y(-1873748795)
                    // When M returns the very object i_2.a, a new b_2(16) is built and handed to
                    // j0; any other result from M is used as returned. The same pattern supplies
                    // function1 below.
                    var remembered = composerImpl.M()
                    val empty = androidx.compose.runtime.i_2.a
                    if (remembered === empty) {
                        remembered = com.braze.ui.inappmessage.listeners.b_2(16)
                        composerImpl.j0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val modifier = androidx.compose.foundation.pager.n0_2.b(384, 3, composer, remembered as () -> Int)
                    val f2 = 400f
                    var function1 = composerImpl.M()
                    if (function1 === empty) {
                        function1 = com.algolia.client.model.recommend.c_2(27)
                        composerImpl.j0(function1)
                    }
                    @Suppress("UNCHECKED_CAST")
                    CardDeckCarouselKt.CardDeckCarousel(
                        "https://media.example/wp-content/uploads/2021/08/What-I-Want-Matters-Card-Deck-1-1.jpg",
                        modifier,
                        f2,
                        function1 as (Any?) -> Unit,
                        Modifier,
                        composer,
                        28038
                    )
                    composerImpl.q(false)
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.Y(-1873342292)
                    composerImpl.q(false)
                }
                return Unit
            }
            else -> {
                p1 as AnimatedContentScope
                p2 as BackStackEntry
                val composer = p3 as Composer
                p4 as Int
                // Every optional argument is null, the action type is CLOSE, and both callbacks
                // are the default instances; the two trailing integers pass through unchanged.
                CredentialsScreenKt.CredentialsScreen(
                    OnboardingActionType.CLOSE,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    PrimaryCallbackDefault.INSTANCE,
                    SecondaryCallbackDefault.INSTANCE,
                    null,
                    null,
                    null,
                    composer,
                    905969670,
                    7422
                )
                return Unit
            }
        }
    }
}
