// Stands for the merged ContextAction0's kinds 6/7 (out of the build): a Library header's see-all opens its sessions list.
package com.briroria.tappingsolution.screens.home.library

import android.content.Context
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity

class SeeAllListAction(private val context: Context, private val list: DetailsListEnum) : () -> Unit {
    override fun invoke() = DetailsListActivity.startDetailsList(context, "tappingLibrary", list, false)
}
