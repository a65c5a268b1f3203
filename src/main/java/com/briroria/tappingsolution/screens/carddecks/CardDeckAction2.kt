/*
 * Three function objects wrap screen actions so each can be passed where a () -> Any? is expected.
 * The first builds a see-all-cards route only when the view model allows a draw for the selected
 * deck, and passes it with navController to g8.p_2.c. The second starts the activity from the
 * intent that createSessionDetailsIntent builds for a session and progress. The third fills an
 * array of count descriptors.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import android.net.Uri
import com.briroria.tappingsolution.models.meditations.session.Session
import app.database.AppNavigationCallback

private class CardDeckAction(
    private val navController: g8.f0_2,
    private val selectedDeckIndex: Int,
    private val viewModel: CardDeckViewModel
) : () -> Any? {
    override fun invoke() {
        // Example: selectedDeckIndex 2 gives the route
        // "see_all_cards_screen/2?source=CHOOSE_CARD_SCREEN"; when canDrawCard is false nothing is
        // built or passed on.
        if (viewModel.canDrawCard(selectedDeckIndex)) {
            val route = Uri.Builder()
                .path("see_all_cards_screen")
                .appendPath(selectedDeckIndex.toString())
                .appendQueryParameter("source", "CHOOSE_CARD_SCREEN")
                .build()
                .toString()
            g8.p_2.c(navController, route)
        }
    }
}

private class CardDeckAction2(
    private val context: Context,
    private val session: Session,
    private val progress: Int
) : () -> Any? {
    override fun invoke() {
        context.startActivity(
            AppNavigationCallback.createSessionDetailsIntent(
                context,
                session,
                progress,
                false
            )
        )
    }
}

/**
 * Builds one element descriptor per index, named "serialName.elementName".
 */
internal class CardDeckAction3(
    private val count: Int,
    private val serialName: String,
    private val original: mt.z_2
) : () -> Any? {
    /**
     * count must not exceed the size of original.e, since index runs from 0 to count - 1.
     */
    override fun invoke(): Array<kt.g_2> =
        Array(count) { index ->
            com.bumptech.glide.e_2.q(
                "$serialName.${original.e[index]}",
                kt.k_2.k,
                emptyArray<kt.g_2>()
            )
        }
}
