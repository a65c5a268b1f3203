/*
 * Receives the result of one ad request started by AdGroupManager. When the ad loads, it records
 * the ad view and, while holding the manager's lock, picks the slot group the ad will fill. It
 * then builds a one-story ad group from the ad view and passes the slot group and the ad group to
 * the manager's onAdLoad. If no slot is left, nothing is passed on.
 */
package app.ads

import com.fentavio.peltedor.ShareType
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.ad.PeltedorAdView
import com.fentavio.peltedor.ad.PeltedorAdViewListener
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorItemMedia
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

/**
 * index is where the group sat when the ad was requested.
 */
internal class AdLoadListener(
    private val manager: AdGroupManager,
    private val group: StoryGroupItem,
    private val index: Int
) : PeltedorAdViewListener {

    override fun onLoad(adView: PeltedorAdView) {
        // The ad view is stored even when no slot is found for it, and this happens before the
        // lock is taken.
        manager.loadedAds.add(adView)
        var removedVisibleGroup: StoryGroupItem? = group
        // Locking on the manager stops two listeners from claiming the same slot at the same time.
        synchronized(manager) {
            // If the viewer has reached this group or moved past it, every slot from selectedIndex
            // up to highestIndex (not included) is cleared.
            if (index <= manager.highestIndex && manager.selectedIndex < manager.highestIndex) {
                for (i in manager.selectedIndex until manager.highestIndex) {
                    manager.loadedAdIds.remove(manager.peltedorGroupItems[i].groupId)
                }
            }
            // When this group's own slot is gone, the earliest slot still in loadedAdIds is used;
            // for example, with slots [g1, g4] and g1 pruned, the ad goes to g4.
            if (!manager.loadedAdIds.contains(group.groupId)) {
                removedVisibleGroup = manager.peltedorGroupItems.firstOrNull { it.groupId == manager.loadedAdIds.firstOrNull() }
            }

            // Removing the chosen id means a later load cannot fill the same slot.
            removedVisibleGroup?.groupId?.let { manager.loadedAdIds.remove(it) }
        }
        removedVisibleGroup?.let {
            val displayConfig = manager.adConfig
            // The ad group has id "0" and the ad's title and icon, and holds a single image story
            // that lasts 7000 ms with sharing disabled.
            val adGroup = StoryGroupItem(
                "0",
                adView.title,
                adView.icon.toString(),
                null,
                null,
                arrayListOf(
                    PeltedorItem(
                        "0",
                        adView.title,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ShareType.Disabled,
                        7000L,
                        StoryType.Image,
                        null,
                        null,
                        null,
                        JsonObject(emptyMap())
                    ).apply {
                        // If parsing fails, the story gets an empty layer list, so the ad is still
                        // delivered.
                        media = try {
                            PeltedorItemMedia(AdItemParser.parseAds(adView, displayConfig, adView.customData))
                        } catch (e: Exception) {
                            PeltedorItemMedia(ArrayList<PeltedorLayerItem>())
                        }
                    }
                ),
                StoryGroupType.Ad,
                false,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                0L,
                0L,
                0L
            )
            // The first argument is the slot group the ad is placed at; the second is the ad group
            // built here.
            manager.onAdLoad.invoke(it, adGroup)
        }
    }
}
