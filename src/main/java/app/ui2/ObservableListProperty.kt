/*
 * Property delegate that keeps the owning VariantState adapter in step with its data. Each
 * instance watches either the item list or the selected index, and every assignment, even of an
 * equal value, calls afterChange to notify owner.
 */
package app.ui2

import androidx.recyclerview.widget.DiffUtil
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableListProperty : ObservableProperty<Any?> {
    val kind: Int
    val owner: VariantState

    // Tracks the selected index, starting at 0
    constructor(owner: VariantState) : super(0) {
        kind = 1
        this.owner = owner
    }

    // Tracks the item list
    constructor(list: ArrayList<*>, owner: VariantState) : super(list) {
        kind = 0
        this.owner = owner
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                val newList = newValue as List<*>
                val oldList = oldValue as List<*>
                // DiffUtil compares both lists on the assigning thread and sends owner only the
                // insert, remove, move and change events it finds.
                val diffResult = DiffUtil.calculateDiff(VariantDiffCallback(oldList, newList, owner, 0))
                diffResult.dispatchUpdatesTo(owner)
            }
            else -> {
                val newIndex = (newValue as Number).toInt()
                val oldIndex = (oldValue as Number).toInt()
                // Both old and new rows are rebound, so a change from 2 to 5 redraws rows 2 and 5;
                // reassigning the same index notifies that row twice.
                owner.notifyItemChanged(oldIndex)
                owner.notifyItemChanged(newIndex)
            }
        }
    }
}
