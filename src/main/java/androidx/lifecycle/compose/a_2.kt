package androidx.lifecycle.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.g_2.composed
import kotlinx.coroutines.flow.StateFlow

/** lifecycle-runtime-compose's FlowExt under the shrinker's name. */
object a_2 {
    /** collectAsStateWithLifecycle(). */
    @JvmStatic
    fun <T> a(flow: StateFlow<T>, composer: Composer): State<T> = composed(composer) { flow.collectAsStateWithLifecycle() }
}
