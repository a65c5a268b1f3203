package androidx.room

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tracks versions of observed tables.
 *
 * @constructor Creates a new instance of [ObservedTableVersions] with the provided [size].
 *
 * @param size The number of tracked tables.
 */
internal class ObservedTableVersions(size: Int) {
    @JvmField
    val a = MutableStateFlow(IntArray(size))

    suspend fun collect(upstream: e0_2) {
        a.collect(upstream)
    }

    fun b(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) return
        // Retries until no other writer replaced the array between the read and the
        // compare-and-set. A fresh array is built on each try, so a published array is never
        // modified.
        while (true) {
            val currentVersions = a.value
            val nextVersions = IntArray(currentVersions.size) { index ->
                if (tableIds.contains(index)) {
                    currentVersions[index] + 1
                } else {
                    currentVersions[index]
                }
            }
            if (a.compareAndSet(currentVersions, nextVersions)) {
                break
            }
        }
    }
}
