/*
 * Decides what a session row's play action does: if the session is free or the passed flag is
 * true, it starts the session through onStartSession; otherwise it shows the upgrade dialog, whose
 * callback runs onStartUpgrade.
 */
package com.briroria.tappingsolution.screens.series.viewholders

import app.analytics.PopupSourceStore
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.databinding.SeriesSessionBinding

class SessionItemViewHolder(
    val binding: SeriesSessionBinding,
    val isUserPremium: () -> Boolean,
    private val onStartSession: (Session) -> Unit,
    private val onStartUpgrade: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * lateinit, so onPlayClicked throws if it runs before this is assigned.
     */
    internal lateinit var session: Session
    /**
     * Passed to the upgrade dialog as its duration argument; it stays 0 unless set.
     */
    internal var messageResId: Int = 0

    /** Written from SeriesAdapter: the accent index the row was bound with. */
    internal var idxTotalSeries: Int = 0

    fun onPlayClicked(id: Boolean) {
        val isUserFreeOrPremium = session.isFree() || id
        if (!isUserFreeOrPremium) {
            val context = itemView.context
            // Set before the dialog is shown, so it already holds this value when the dialog's
            // callback runs.
            PopupSourceStore.source = PopupSource.FROM_PLAY_BUTTON
            AppUtils.showUpgradeDialog(
                context = context,
                duration = messageResId,
                callback = { onStartUpgrade() },
                actionButtonDialog = "Upgrade To Play"
            )
        } else {
            onStartSession(session)
        }
    }
}
