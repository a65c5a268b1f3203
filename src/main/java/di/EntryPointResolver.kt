package di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/** Looks up a Hilt entry point of the application's singleton component. */
object EntryPointResolver {
    @JvmStatic
    fun <T : Any> resolve(context: Context, entryPoint: Class<T>): T = EntryPointAccessors.fromApplication(context, entryPoint)
}
