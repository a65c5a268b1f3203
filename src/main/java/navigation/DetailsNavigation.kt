package navigation

import android.content.Context
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity

/** Opens the tapping list of the item [id] a search hit names (written from SearchScreenActivity's call): its category's sessions. */
fun Context.launchDetailsActivity(id: Int?, source: ScreenViewSource) {
    DetailsListActivity.startWithCategory(this, source.value, id ?: 0, false, false)
}
