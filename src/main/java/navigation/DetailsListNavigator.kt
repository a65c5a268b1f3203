package navigation

import android.content.Context
import com.briroria.tappingsolution.enums.details.DetailsListEnum

/**
 * The starts of DetailsListActivity the quick taps screen calls (written from those callers:
 * QuickTapsFeaturedAction, QuickTapsItemClickAction): a fixed list by its [DetailsListEnum], or a
 * category's list by its id. The intents' extras are the ones DetailsListActivity reads.
 */
object DetailsListNavigator {

    /** The list [destination] (e.g. the featured quick taps) titled by where it was opened from. */
    @JvmStatic
    fun startForCategory(context: Context, source: String, destination: DetailsListEnum, isFromDeeplink: Boolean) {
        context.startActivity(
            android.content.Intent(context, com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity::class.java)
                .putExtra("SOURCE", source).putExtra("DESTINATION", destination).putExtra("IS_FROM_DEEPLINK", isFromDeeplink)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * A category's list: its quick taps (isQuickTaps, the default) or its sessions. defaults is the
     * caller's mask of the arguments left at their defaults (8: isQuickTaps, 16: isFromDeeplink).
     */
    @JvmStatic
    fun startForMedia(context: Context, source: String, categoryId: Int, isQuickTaps: Boolean, isFromDeeplink: Boolean, defaults: Int) {
        val quickTaps = if (defaults and 8 != 0) true else isQuickTaps
        val fromDeeplink = if (defaults and 16 != 0) false else isFromDeeplink
        context.startActivity(
            android.content.Intent(context, com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity::class.java)
                .putExtra("DESTINATION", if (quickTaps) DetailsListEnum.CATEGORY_QUICK_TAPS else DetailsListEnum.CATEGORY_SESSIONS)
                .putExtra("SOURCE", source).putExtra("CATEGORY_STR", categoryId).putExtra("IS_FROM_DEEPLINK", fromDeeplink)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
