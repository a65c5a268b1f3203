/*
 * Holds the state behind a story group icon in the header: pixel sizes read from dimension
 * resources at construction, a group item and a current index kept through two
 * HeaderSwitchObserver delegates, and nullable listener and view references that start unset. The
 * companion's isShareAllowed reads only the passed item and the icon's share config, so it needs
 * none of the view state.
 */
package app.story.header

import android.view.ViewGroup
import com.fentavio.peltedor.ShareType
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.data.n0_2
import com.fentavio.peltedor.storylypresenter.o0
import com.fentavio.peltedor.storylypresenter.p0
import com.fentavio.peltedor.storylypresenter.q0
import com.fentavio.peltedor.storylypresenter.s0_2
import com.fentavio.peltedor.storylypresenter.u0_2
import com.briroria.tappingsolution.R
import app.peltedor.layout.ScreenUtils
import localization.LocalizedStrings
import kotlin.properties.ReadWriteProperty

class PeltedorGroupIcon internal constructor(
    private val holder: ViewGroup,
    private val config: PeltedorConfig,
    private val localizationManager: LocalizedStrings
) {
    private val iconDistanceToBorder: Int = holder.resources.getDimensionPixelSize(R.dimen.st_story_group_icon_distance_to_border)
    private val iconBorderThickness: Int = holder.resources.getDimensionPixelSize(R.dimen.st_story_group_icon_border_thickness)
    /**
     * Subtracts the border distance and thickness from ScreenUtils.roundedPx(40) and clamps at 0:
     * e.g. 120 minus (6 + 4) gives 110, while insets larger than the base give 0 instead of a
     * negative size.
     */
    private val iconSize: Int = kotlin.math.max(ScreenUtils.roundedPx(40) - (iconDistanceToBorder + iconBorderThickness).toFloat(), 0f).toInt()
    
    /**
     * Each property gets its own delegate instance, differing only by the integer passed (0 for
     * the item, 1 for the index), and every assignment to the properties below goes through them.
     */
    private val groupItemDelegate: ReadWriteProperty<PeltedorGroupIcon, PeltedorGroupItem?> = HeaderSwitchObserver(this, 0)
    private val currentIndexDelegate: ReadWriteProperty<PeltedorGroupIcon, Int?> = HeaderSwitchObserver(this, 1)

    internal var peltedorGroupItem: PeltedorGroupItem? by groupItemDelegate
    internal var peltedorCurrentIndex: Int? by currentIndexDelegate

    internal var groupListener: HeaderView? = null
    internal var storyView: o0? = null
    internal var storyListView: p0? = null
    internal var groupView: q0? = null
    internal var storyDetailView: s0_2? = null
    internal var storyPager: u0_2? = null

    companion object {
        // Video stories are only shareable when they are neither long nor live and a Facebook app id is set
        @JvmStatic
        fun isShareAllowed(icon: PeltedorGroupIcon, item: n0_2?): Boolean {
            return when {
                // A null item also lands here, because item?.h is then null, so the later branches
                // run only for a non-null item.
                item?.h == ShareType.Disabled || item?.h == null -> false
                // Link is checked before the story type, so it allows sharing even for LongVideo
                // and Live.
                item.h == ShareType.Link -> {
                    true
                }
                // Types outside these three skip the facebookAppID check and reach the final else,
                // which returns true.
                arrayOf(
                    StoryType.Video,
                    StoryType.LongVideo,
                    StoryType.Live
                ).contains(item.j) -> {
                    when {
                        arrayOf(
                            StoryType.LongVideo,
                            StoryType.Live
                        ).contains(item.j) ||
                                icon.config.share.facebookAppID == null -> {
                            false
                        }
                        else -> true
                    }
                }
                else -> true
            }
        }
    }
}
