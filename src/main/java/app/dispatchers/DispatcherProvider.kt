package app.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the DI graph binds (Hilt's @IoDispatcher-style provides methods). */
object DispatcherProvider {
    /** Dispatchers.IO */
    @JvmStatic
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** Dispatchers.IO, under the name the singleton bindings call it */
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
