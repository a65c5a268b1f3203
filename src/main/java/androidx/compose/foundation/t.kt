package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * The shrinker's name for foundation ClickableKt. A defaults-mask bit n leaves argument n (after
 * the modifier) at its default.
 */
object t {
    private fun Int.dflt(bit: Int) = this and (1 shl bit) != 0

    /** Modifier.clickable(enabled, onClickLabel, role, onClick) with a defaults mask. */
    @JvmStatic @JvmName("b")
    fun b(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = if (mask.dflt(0)) true else enabled, onClickLabel = if (mask.dflt(1)) null else onClickLabel, role = if (mask.dflt(2)) null else role, onClick = onClick)

    /** Modifier.clickable(interactionSource, indication, enabled, onClickLabel, onClick) with a defaults mask. */
    @JvmStatic
    fun a(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(interactionSource, indication, if (mask.dflt(2)) true else enabled, if (mask.dflt(3)) null else onClickLabel, onClick = onClick)
}
