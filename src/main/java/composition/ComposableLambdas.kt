package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** The runtime's ComposableLambdaKt, under the name these callers use. */
object ComposableLambdas {
    /** rememberComposableLambda(key, tracked = true, block): the composable lambda remembered under key. */
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
