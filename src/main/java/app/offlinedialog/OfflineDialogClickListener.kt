/*
 * Reacts to clicks on the offline dialog's views. Each instance holds the dialog and a position
 * fixed when it is built, and onClick branches on that position, with every branch ending by
 * dismissing the dialog.
 */
package app.offlinedialog

import android.view.View
import app.ui.series.DetailsNavigator
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity

class OfflineDialogClickListener(
    val dialog: OfflineMessageDialog,
    val position: Int
) : View.OnClickListener {
    // Position 0 opens the downloads list, any other position only closes the dialog.
    override fun onClick(v: View) {
        when (position) {
            0 -> {
                val homeFlags = HomeActivity.DEFAULT_FLAGS
                // requireContext throws if the dialog is no longer attached to a context.
                val context = dialog.requireContext()
                val defaultFlags = DashboardDetailsListActivity.DEFAULT_FLAGS
                DetailsNavigator.openDetailsList(context, DetailsListEnum.DOWNLOADS, 8)
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
