/*
 * Opens the deck screen from intent extras and starts the deck load. It turns the extras into a
 * deck id, an optional card id and an optional source, and the companion helpers write those same
 * keys. The view model gets the deck id before setContent runs. The same view model instance is
 * then handed to CardDeckScreen with the other three values.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.utils.orZero
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CardDeckActivity: Hilt_CardDeckActivity() {
    val viewModel: CardDeckViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A missing "deckId" key yields -1, which is kept. Only when the intent has no extras at
        // all is the result null, and that null goes through orZero.
        val deckId = intent.extras?.getInt("deckId", -1).orZero()
        // -1 means "no card". For example, start(ctx, 5, 12, src) gives cardId 12, while
        // newInstance writes no "cardId" and gives null. When the extras are absent, null != -1 is
        // true, but the second read is null as well, so the result is still null.
        val cardId = if(intent.extras?.getInt("cardId", -1) != -1) {
            intent.extras?.getInt("cardId", -1)
        } else {
            null
        }
        // Maps the stored string back to the enum by its value. A missing or unknown string gives
        // null.
        val source = intent.extras?.getString("source")?.let { sourceString ->
            ScreenViewSource.values().find { it.value == sourceString }
        }
        // Requested with the resolved id, which can be -1 when the extra was missing.
        viewModel.getCardDeckById(deckId)
        setContent {
            CardDeckScreen(viewModel, cardId, deckId, source)
        }
    }

    companion object {
        /** The stability flags (the Compose compiler's $stable) that the decompiled callbacks read. */
        const val CUSTOM_DECK_DEBUG_FLAGS = 0

        /**
         * Writes no "cardId", so the screen opens without a preselected card.
         */
        fun newInstance(context: Context, deckId: Int, source: ScreenViewSource) {
            val intent = Intent(context, CardDeckActivity::class.java)
                .putExtra("deckId", deckId)
                .putExtra("source", source.value)
            context.startActivity(intent)
        }

        /** Opens deck [id] at its card [mediaId] (a recent card). */
        fun start(context: Context, id: Int, mediaId: Int, screenViewSource: ScreenViewSource) = context.startActivity(
            Intent(context, CardDeckActivity::class.java).putExtra("deckId", id).putExtra("cardId", mediaId).putExtra("source", screenViewSource.value)
        )
    }
}
