/*
 * Packs three unrelated callbacks into one Function2 class, chosen by kind: kind 0 draws the daily
 * inspiration section, kind 1 shares a card deck, and any other kind draws the daily quote
 * section. The captured values first and second and the two call arguments get their types only
 * from the casts in each branch.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import androidx.compose.runtime.Composer
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.quotes.DailyQuote
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.utils.CardShareUtils

class DashboardContentLambda(
    val first: Any?,
    val second: Any?,
    flags: Int,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Builds the share callback: the view model and context fill first and second, flags is 0 and
     * kind is 1, so invoke takes branch 1 and expects a CardDeck and a completion function.
     */
    constructor(viewModel: DashboardViewModel, context: Context) : this(viewModel, context, 0, 1)

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        when (kind) {
            0 -> {
                val viewModel = first as DailyInspirationViewModel
                val miniPlayerViewModel = second as MiniPlayerViewModel
                val composer = p1 as Composer
                // The Int argument is only type-checked, and a wrong type throws
                // ClassCastException; the section is passed a fixed argument instead.
                p2 as Int
                DashboardComposables.DailyInspirationSection(
                    viewModel,
                    miniPlayerViewModel,
                    composer,
                    androidx.compose.runtime.g_2.Q(1),
                )
            }

            1 -> {
                val viewModel = first as DashboardViewModel
                val context = second as Context
                val deck = p1 as CardDeck
                @Suppress("UNCHECKED_CAST")
                val onLaunch = p2 as Function0<Unit>
                val text = context.getString(R.string.share_card_deck_subject, deck.name)
                // Both analytics calls run before the share is handed off, so they are recorded
                // even when the share call itself fails.
                viewModel.userAnalyticsManager.markAppShared()
                viewModel.userAnalyticsManager.logShareSessionClicked()
                CardShareUtils.share(
                    context,
                    text,
                    deck.shareDeeplinkUrl,
                    deck.shareImageUrl,
                    false,
                    onLaunch,
                )
            }

            else -> {
                // Any kind other than 0 and 1, for example 2, lands here and expects a User and a
                // DailyQuote as the captured values.
                val user = first as User
                val quote = second as DailyQuote
                val composer = p1 as Composer
                p2 as Int
                DashboardComposables.DailyQuoteSection(
                    user,
                    quote,
                    composer,
                    androidx.compose.runtime.g_2.Q(1),
                )
            }
        }
    }
}
