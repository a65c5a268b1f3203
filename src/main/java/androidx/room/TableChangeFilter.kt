package androidx.room

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Optimization that filters invalidation emissions based on tables ids. For instance, if A, B
 * and C tables are observed, and only A was modified, it would filter and only emit A.
 */
class TableChangeFilter(
    @JvmField val lastVersions: Ref.ObjectRef<IntArray>,
    @JvmField val emitInitial: Boolean,
    @JvmField val upstream: FlowCollector<Set<String>>,
    @JvmField val tableNames: Array<String>,
    @JvmField val observedIds: IntArray,
) : FlowCollector<IntArray> {

    /**
     * For tables [A, B], ids [0, 2], previous [1, 1, 1] and value [1, 5, 2], only B's slot
     * changed, so {B} is emitted.
     */
    override suspend fun emit(value: IntArray) {
        val lastVersions = lastVersions.element
        if (lastVersions == null) {
            // No versions seen yet: report every observed table only when requested
            if (emitInitial) {
                upstream.emit(tableNames.toSet())
            }
        } else {
            val updates = buildList {
                for ((index, tableName) in tableNames.withIndex()) {
                    // tableNames[index] reads slot observedIds[index], so observedIds must be at
                    // least as long as tableNames.
                    val lastVersion = checkNotNull(this@TableChangeFilter.lastVersions.element)[observedIds[index]]
                    val newVersion = value[observedIds[index]]
                    if (lastVersion != newVersion) add(tableName)
                }
            }
            // A call with no changed table sends nothing upstream.
            if (updates.isNotEmpty()) upstream.emit(updates.toSet())
        }
        this.lastVersions.element = value
    }
}
