/*
 * Decides which story groups get an ad slot and asks for an ad when such a group becomes visible.
 * scheduleAds turns the minimum, maximum and limit of the display config into a list of slot group
 * ids counted from the selected index. onGroupItemVisible drops slots the viewer has already moved
 * past and, if the visible group is still a slot, hands an AdLoadListener to onAdRequest. That
 * listener later reads and edits loadedAdIds, highestIndex and selectedIndex here, so scheduleAds
 * has to run before visibility events arrive.
 */
package app.ads

import com.fentavio.peltedor.ad.PeltedorAdView
import com.fentavio.peltedor.data.DisplayConfig
import com.fentavio.peltedor.data.StoryGroupItem
import kotlin.math.max

internal class AdGroupManager(
    val onAdLoad: (StoryGroupItem, StoryGroupItem) -> Unit,
    val onAdRequest: (AdLoadListener) -> Unit
) {

    var peltedorGroupItems: List<StoryGroupItem> = listOf()
    var adConfig: DisplayConfig? = null
    var selectedIndex = -1
    var highestIndex = -1
    var loadedAdIds: ArrayList<String> = arrayListOf()
    var loadedAds: ArrayList<PeltedorAdView> = arrayListOf()

    fun scheduleAds(
        adConfig: DisplayConfig?,
        peltedorGroupItems: List<StoryGroupItem>,
        selectedIndex: Int
    ) {
        // A null config returns at once and keeps all earlier state, including old slots and
        // loaded ads.
        adConfig?.let {
            this.adConfig = it
            this.peltedorGroupItems = peltedorGroupItems
            this.selectedIndex = selectedIndex
            highestIndex = selectedIndex
            loadedAdIds = arrayListOf()
            loadedAds = arrayListOf()

            val min = adConfig.minimum ?: 1
            val rep = adConfig.maximum ?: 1
            val limit = adConfig.limit ?: Int.MAX_VALUE

            // Slot indices follow min + counter * rep + selectedIndex - 1; with min 2, rep 3 and
            // selectedIndex 0 they are 1, 4, 7 and so on. The loop stops at limit or at the first
            // index outside the list, because getOrNull gives null there.
            var current = peltedorGroupItems.getOrNull(min + selectedIndex - 1)
            var counter = 0

            while (counter < limit && current != null) {
                loadedAdIds.add(current.groupId)

                current = peltedorGroupItems.getOrNull(min + (counter + 1) * rep + selectedIndex - 1)
                counter++
            }
        }
    }

    fun onGroupItemVisible(peltedorGroupItem: StoryGroupItem) {
        // An unknown group gives -1, which max leaves out of highestIndex.
        val visibleIndex = peltedorGroupItems.indexOfFirst { it.groupId == peltedorGroupItem.groupId }
        highestIndex = max(highestIndex, visibleIndex)

        // Slots from selectedIndex up to, but not including, the visible group are dropped so that
        // groups already passed never get an ad; selectedIndex itself is not advanced.
        if (selectedIndex < visibleIndex) {
            for (i in selectedIndex until visibleIndex) {
                loadedAdIds.remove(peltedorGroupItems[i].groupId)
            }
        }
        // Only a group that is still scheduled causes an ad request.
        if (!loadedAdIds.contains(peltedorGroupItem.groupId)) {
            return
        }

        onAdRequest.invoke(
            AdLoadListener(
                manager = this,
                group = peltedorGroupItem,
                index = visibleIndex
            )
        )
    }
}
