/*
 * Returns the private SharedPreferences file named vertical-feed-liked-state, fetched through the
 * sidebar container's context on every call.
 */
package com.fentavio.peltedor.zentabex.group

import android.content.SharedPreferences
import reels.VerticalFeedSidebarView

internal class LikedStatePreferencesProvider(private val owner: VerticalFeedSidebarView) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = owner.container.context.getSharedPreferences(
        "vertical-feed-liked-state",
        0
    )
}
