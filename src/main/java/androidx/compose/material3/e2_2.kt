package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenKt

/**
 * A restart lambda the shrinker moved into this package: recomposes the age gate's
 * AgeGateVerificationRequired with the message, check action and changed flags of the first call.
 */
class e2_2(
    private val messageResId: Int,
    private val onCheck: Function0<*>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        AgeGateScreenKt.AgeGateVerificationRequired(messageResId, g_2.Q(changed or 1), composer, onCheck)
    }
}
