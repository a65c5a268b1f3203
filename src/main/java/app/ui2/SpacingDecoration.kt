/*
 * Spaces RecyclerView items evenly, including both outer ends.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(val spacing: Int, val type: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            // Types 0 and 1, and any unlisted type, space items horizontally. Each item gets a gap
            // after it, and the first item also gets one before it. With spacing 8 and three items
            // this gives 8, item, 8, item, 8, item, 8.
            0, 1 -> {
                outRect.right = spacing
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = spacing
                }
            }
            // Type 2 does the same vertically, adding bottom space to every item and top space
            // only to the first.
            2 -> {
                outRect.bottom = spacing
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing
                }
            }
            else -> {
                outRect.right = spacing
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = spacing
                }
            }
        }
    }
}
