package androidx.compose.foundation.gestures

import android.content.Context
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity

/**
 * Kind-dispatched lambdas under the shrinker's name; only kind 28 has a caller in the build: the
 * card-deck upgrade dialog's button (DialogsKt.showCardDeckUpgradeDialog). Its Boolean is the
 * dialog's showPrice: true opens the post-trial offer, false the free-trial one, both from the
 * card deck; the dialog is hidden after either.
 */
class h_2(private val kind: Int, private val b: Any?, private val c: Any?, private val d: Any?) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        check(kind == 28) { "h_2 kind $kind" }
        val context = b as Context
        val source = c as String
        if (p1 as Boolean) {
            TriggeredPostFreeTrialUpgradeActivity.launchWith(context, source, TriggeringFeature.CARD_DECK)
        } else {
            TriggeredFreeTrialUpgradeActivity.launchWith(context, source, TriggeringFeature.CARD_DECK)
        }
        (d as Function0<Unit>)()
    }
}
