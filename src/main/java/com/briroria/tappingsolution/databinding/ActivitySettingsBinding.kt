/*
 * Gives SettingsActivity typed access to its inflated layout: the root, a nested holder for the
 * action bar's four views, and the settings list. All are looked up once, at inflate.
 */
package com.briroria.tappingsolution.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R

/** The view binding of layout activity_settings, as SettingsActivity reads it. */
class ActivitySettingsBinding private constructor(
    val root: View,
    val tsActionBar: ActionBar,
    val settingsRecyclerView: RecyclerView,
) {
    /** The screen's action bar (ts_action_bar). */
    class ActionBar(val root: View) {
        /**
         * The bar's views are searched within the bar's own root. If one is missing, !! throws
         * NullPointerException without naming the id.
         */
        val componentTitleTextView: TextView = root.findViewById<TextView>(R.id.component_title_text_view)!!
        val actionBarButton: ImageView = root.findViewById<ImageView>(R.id.action_bar_button)!!
        val shareButton: ImageView = root.findViewById<ImageView>(R.id.share_button)!!
        val favoriteButton: ImageView = root.findViewById<ImageView>(R.id.favorite_button)!!
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding {
            val root = inflater.inflate(R.layout.activity_settings, null, false)
            // Inflated with no parent and not attached, so the caller must place the root itself;
            // the action bar is looked up before the list.
            return ActivitySettingsBinding(root, ActionBar(root.findViewById<View>(R.id.ts_action_bar)!!), root.findViewById<RecyclerView>(R.id.settings_recycler_view)!!)
        }
    }
}
