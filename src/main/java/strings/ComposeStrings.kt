package strings

import androidx.compose.runtime.g_2.composed
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** String lookups as the decompiled composables make them. */
object ComposeStrings {
    /**
     * stringResource(resId) inside a replace group under key, as an if/else branch of a composable
     * reads it (startReplaceGroup, the lookup, endReplaceGroup).
     */
    @JvmStatic
    fun groupString(composer: Composer, key: Int, resId: Int, groupComposer: Composer, unused: Boolean): String {
        composer.startReplaceGroup(key)
        val text = composed(composer) { stringResource(resId) }
        groupComposer.endReplaceGroup()
        return text
    }
}
