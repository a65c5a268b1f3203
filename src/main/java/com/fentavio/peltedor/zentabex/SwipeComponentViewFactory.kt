/*
 * Builds the swipe list view from the context, config and strings, wiring its onSwipe callback to
 * HideRatingHintAction so a swipe fades out the tutorial overlay when it is attached.
 */
package com.fentavio.peltedor.zentabex

import android.content.Context
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import zentabex.dialog.ZentaBexDialog
import app.reels.PeltedorGroupRecyclerView
import localization.LocalizedStrings

internal class SwipeComponentViewFactory(private val context: Context, private val config: PeltedorZentaBexConfig, private val callbacks: LocalizedStrings, private val owner: ZentaBexDialog) : Function0<PeltedorGroupRecyclerView> {

    override fun invoke(): PeltedorGroupRecyclerView {
        val view = PeltedorGroupRecyclerView(this.context, this.config, this.callbacks)
        view.onSwipe = HideRatingHintAction(this.owner)
        return view
    }
}
