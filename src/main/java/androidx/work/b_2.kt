/*
 * Holds the given actions in a priority queue ordered by the companion comparator, so polling
 * yields the largest b.c first and, on a tie, the smallest a.
 */
package androidx.work

import com.braze.triggers.actions.a_2
import com.braze.triggers.actions.g_2
import java.util.PriorityQueue

class b_2(fallbackActions: ArrayList<a_2>) {

    @JvmField
    val a = PriorityQueue<a_2>(12, b).apply { addAll(fallbackActions) }

    companion object {
        @JvmField
        val b: Comparator<a_2> = Comparator { actionA, actionB -> a(actionA, actionB) }

        @JvmStatic
        fun a(actionA: a_2, actionB: a_2): Int {
            // Both casts require every queued action to be a g_2; any other a_2 throws
            // ClassCastException once the queue compares it.
            val priorityA = (actionA as g_2).b.c
            val priorityB = (actionB as g_2).b.c
            // higher priority comes first
            val priorityCompare = priorityB.compareTo(priorityA)

            // if the priority is the same, compare by a
            return if (priorityCompare == 0) {
                actionA.a.compareTo(actionB.a)
            } else {
                priorityCompare
            }
        }
    }
}
