package c1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/** The shrinker's name for the runtime's ComposableLambdaKt. */
object g_2 {
    /** composableLambda(composer, key, tracked = true, block): the composable lambda remembered under key. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun d(key: Int, block: Any, composer: Composer): Function2<Composer, Int, Unit> =
        composableLambda(composer, key, true, block) as Function2<Composer, Int, Unit>
}
