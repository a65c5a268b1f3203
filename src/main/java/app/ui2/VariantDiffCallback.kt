/*
 * Answers list-diff questions for two position-indexed lists, with `type` choosing the element
 * kind: story groups, stories, product variants, lists of product items, cart items or strings.
 * Identity checks compare ids, or fall back to plain equality for kinds with no case of their own.
 * Content checks compare a chosen set of fields, or hand the pair to `owner` for types 3 and 6.
 * The sizes come straight from the two lists.
 */
package app.ui2

import app.cover.CoverDiffHelper
import app.peltedor.reels.ReelsListDataSource
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import r8.k_2

// Shared diff callback; `type` selects the item kind and how items are compared.
internal class VariantDiffCallback(
    private val oldList: List<*>,
    private val newList: List<*>,
    private val owner: Any?,
    private val type: Int,
) : k_2() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            // `uniqueId` is used when present, else `id`. Two null groups count as the same item.
            1, 7 -> {
                val oldGroup = oldList[oldItemPosition] as StoryGroupItem?
                val newGroup = newList[newItemPosition] as StoryGroupItem?
                (oldGroup?.uniqueId ?: oldGroup?.id) == (newGroup?.uniqueId ?: newGroup?.id)
            }
            // Stories match by `id`. A null item matches only another null or an item with a null
            // id.
            2, 4 -> {
                val oldStory = oldList[oldItemPosition] as PeltedorItem?
                val newStory = newList[newItemPosition] as PeltedorItem?
                oldStory?.id == newStory?.id
            }
            // Unlike types 1 and 7, these kinds ignore `uniqueId` and match groups by `id` alone.
            3, 6 -> {
                val oldGroup = oldList[oldItemPosition] as StoryGroupItem?
                val newGroup = newList[newItemPosition] as StoryGroupItem?
                oldGroup?.id == newGroup?.id
            }
            else -> oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            // Variants (type 0) are matched by `equals` in areItemsTheSame. Here they count as
            // unchanged when both `value` and `isEnabled` agree.
            0 -> {
                val oldVariant = oldList[oldItemPosition] as STRProductVariant?
                val newVariant = newList[newItemPosition] as STRProductVariant?
                oldVariant?.value == newVariant?.value &&
                        oldVariant?.isEnabled == newVariant?.isEnabled
            }
            // For these kinds content equality is the `id` check, so changes to other fields are
            // not reported as content changes.
            1, 7 -> {
                val oldGroup = oldList[oldItemPosition] as StoryGroupItem?
                val newGroup = newList[newItemPosition] as StoryGroupItem?
                oldGroup?.id == newGroup?.id
            }
            2, 4 -> {
                val oldStory = oldList[oldItemPosition] as PeltedorItem?
                val newStory = newList[newItemPosition] as PeltedorItem?
                oldStory?.id == newStory?.id
            }
            // For type 3, `owner` must be a CoverDiffHelper, or the cast throws.
            3 -> {
                val oldGroup = oldList[oldItemPosition] as StoryGroupItem?
                val newGroup = newList[newItemPosition] as StoryGroupItem?
                (owner as CoverDiffHelper).areContentsTheSame(oldGroup, newGroup)
            }
            // Each element is a list, and only its first product is compared. An empty or null
            // list yields null, so two empty lists count as equal content.
            5 -> {
                val oldItem = (oldList[oldItemPosition] as List<*>?)?.firstOrNull() as STRProductItem?
                val newItem = (newList[newItemPosition] as List<*>?)?.firstOrNull() as STRProductItem?
                oldItem?.title == newItem?.title &&
                        oldItem?.imageUrls == newItem?.imageUrls &&
                        oldItem?.price == newItem?.price &&
                        oldItem?.salesPrice == newItem?.salesPrice
            }
            6 -> {
                val oldGroup = oldList[oldItemPosition] as StoryGroupItem?
                val newGroup = newList[newItemPosition] as StoryGroupItem?
                (owner as ReelsListDataSource).areContentsTheSame(oldGroup, newGroup)
            }
            // A null old item or a null old product always counts as changed.
            8 -> {
                val oldItem = oldList[oldItemPosition] as STRCartItem?
                val newItem = newList[newItemPosition] as STRCartItem?
                if (oldItem == null) return false
                val oldProduct = oldItem.item ?: return false
                // `isContentSame` runs before the null check on `newItem`, so it may receive null.
                // The `&&` chain then returns false for a missing new item.
                oldProduct.isContentSame(newItem?.item) &&
                        newItem != null &&
                        oldItem.quantity == newItem.quantity &&
                        oldItem.totalPrice == newItem.totalPrice &&
                        oldItem.oldTotalPrice == newItem.oldTotalPrice
            }
            else -> {
                // The default kind treats elements as nullable strings and compares their text.
                val oldText = oldList[oldItemPosition] as String?
                val newText = newList[newItemPosition] as String?
                oldText == newText
            }
        }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
