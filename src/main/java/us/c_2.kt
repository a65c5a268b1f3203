package us

/** The shrinker's name for kotlinx-coroutines' IO dispatcher (DefaultIoScheduler). */
object c_2 {
    /** Dispatchers.IO. */
    @JvmField val b: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
