/*
 * Holds the look and geometry of one story group cover: size, border, title text, colors, pin and
 * badge placement. It also works out the cover size for an item, using a custom size only for
 * pinned items.
 */
package app.cover

import android.graphics.PointF
import android.graphics.Typeface
import com.fentavio.peltedor.StoryGroupAnimation
import com.fentavio.peltedor.StoryGroupCustomIconType
import com.fentavio.peltedor.StoryGroupSize
import com.fentavio.peltedor.data.PinIcon
import com.fentavio.peltedor.data.Position
import com.fentavio.peltedor.data.StoryGroupItem

data class BaseCoverSetting(
    val size: StoryGroupSize,
    val width: Int,
    val height: Int,
    val customIconSizeMap: Map<StoryGroupCustomIconType, Size>,
    val borderRadius: Int,
    val borderWidth: Int,
    val borderSpace: Int,
    val titleTopMargin: Int,
    val backgroundColor: Int,
    val thematicIconLabel: String?,
    val textSeenColor: Int,
    val textUnseenColor: Int,
    val borderSeenColors: List<Int>,
    val borderUnseenColors: List<Int>,
    val borderAnimation: StoryGroupAnimation,
    val pinIconVisible: Boolean,
    val pinIcon: PinIcon,
    val pinBackgroundColor: Int,
    val pinColor: Int,
    val pinOffset: PointF,
    val pinSize: Int,
    val pinRadius: Int,
    val pinPosition: Position,
    val badgeTextSize: Float,
    val badgeFont: Typeface,
    val badgePosition: Position,
    val badgeOffset: PointF,
    val text: ResourceFactory
) {
    /**
     * Uses the size stored for the Pinned icon type only when the item is pinned and the map has
     * that entry. A null item, an unpinned item or a missing entry all fall back to width by
     * height, so width 80 and height 100 give Size(80f, 100f).
     */
    fun resolvePinnedSize(item: StoryGroupItem?): Size {
        val candidate = if (item?.pinned == true) {
            customIconSizeMap[StoryGroupCustomIconType.Pinned]
        } else {
            null
        }
        return candidate ?: Size(width.toFloat(), height.toFloat())
    }
}
