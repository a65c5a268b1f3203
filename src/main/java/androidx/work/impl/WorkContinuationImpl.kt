/*
 * Holds the work requests of one continuation with the existing-work policy fixed to KEEP, plus
 * two id lists that the constructor fills from those requests. The companion object provides a
 * logger tag and the helper L, which builds a set of ids for a continuation.
 */
package androidx.work.impl

import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.WorkRequest

/**
 * A continuation over a list of work requests, enqueued with [ExistingWorkPolicy.KEEP].
 */
class WorkContinuationImpl(
    @JvmField val c: WorkManagerImpl,
    @JvmField val e: List<WorkRequest>,
) : hu.a_2() {
    @JvmField
    var h = false

    @JvmField
    val d: ExistingWorkPolicy

    @JvmField
    val f: ArrayList<String>

    @JvmField
    val g: ArrayList<String>

    init {
        d = ExistingWorkPolicy.KEEP
        f = ArrayList(e.size)
        g = ArrayList()
        // Both lists get the same ids in request order, for example two requests give two ids in f
        // and the same two in g. Only f is presized to the request count.
        for (index in e.indices) {
            val id = e[index].id.toString()
            f.add(id)
            g.add(id)
        }
    }

    companion object {
        @JvmField
        val i: String = Logger.tagWithPrefix("WorkContinuationImpl")

        @JvmStatic
        fun L(continuation: WorkContinuationImpl): HashSet<String> {
            val ids = HashSet<String>()
            return ids
        }
    }
}
