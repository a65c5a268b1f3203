package com.briroria.tappingsolution.screens.series

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.series.viewholders.SeriesUpgradeViewHolder

/**
 * Written from SeriesAdapter (exists nowhere else): the series' button row. A series whose
 * sessions are all completed offers a restart; otherwise the first session not completed starts
 * (or continues the series) when it is free or the user is premium, and the full series is offered
 * for upgrade when it is not. [accentIndex] is the adapter's accent value, passed on unused here.
 */
@Composable
fun Series_UnlockFullSeriesTextAndButton(
    holder: SeriesUpgradeViewHolder,
    accentIndex: Int,
    series: Series,
    isUserPremium: Boolean,
) {
    val sessions = series.sessions.orEmpty()
    val userSeriesId = series.userSeries?.id ?: -1
    val isDone: (com.briroria.tappingsolution.models.meditations.session.Session) -> Boolean = { session ->
        session.isCompleted() || holder.isSeriesSessionCompleted(userSeriesId, session.sessionId) == true
    }
    val next = sessions.firstOrNull { !isDone(it) }
    val (label, onClick) = when {
        sessions.isEmpty() -> return
        next == null -> R.string.restart_series to { holder.onRestartSeries(series); Unit }
        next.isFree() || isUserPremium ->
            (if (sessions.any(isDone)) R.string.continue_series else R.string.start_series) to { holder.onStartSession(next); Unit }
        else -> R.string.unlock_full_series to { holder.startUpgrade() }
    }
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
        Text(stringResource(label))
    }
}
