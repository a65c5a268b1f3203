package w1

import androidx.compose.runtime.Composer

/**
 * Fixed slots of the shared dialogs (kind 28: the error dialog's icon, 29: the optional-title
 * dialog's title). What they draw is not in the tree, so each is an empty slot that only keeps the
 * composer's skip rule.
 */
class x_2(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) composer.skipToGroupEnd()
    }
}
