package app.recycler

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.story.StoryIconViews
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.briroria.tappingsolution.ui.theme.ThemeEnum

// The settings list's special rows, written from SettingsAdapter's calls.

/** The social links row: its two icons. */
class SocialMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icons = StoryIconViews(null, view.findViewById<ImageView>(R.id.primary_image)!!, view.findViewById<ImageView>(R.id.secondary_image)!!)
}

/** The "follow us" header above the social rows. */
class SocialMediaHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The footer row: the app version and the user's email or name. */
class FooterViewHolder(view: View, val userManager: UserManager2) : RecyclerView.ViewHolder(view) {
    val binding = FooterBinding(view as TextView)

    class FooterBinding(val footerText: TextView) {
        val root: View get() = footerText
    }
}

/** The colour-mode row: three buttons, dark (a), light (b) and system (c). */
class DarkModeSwitcherViewHolder(
    view: View,
    val isDarkModeEnabled: Boolean,
    val themeMode: ThemeEnum,
) : RecyclerView.ViewHolder(view) {
    var selectedTint: ColorStateList? = null
    var unselectedTint: ColorStateList? = null
    val binding = SwitcherBinding(
        view.findViewById<View>(R.id.dark_mode_button)!!,
        view.findViewById<View>(R.id.light_mode_button)!!,
        view.findViewById<View>(R.id.system_mode_button)!!,
    )

    class SwitcherBinding(val a: View, val b: View, val c: View)

    /** Stores the picked theme and marks its button as the chosen one. */
    fun handleThemeOption(theme: ThemeEnum) {
        (itemView.context as SettingsActivity).viewModel.setColorMode(theme)
        val picked = when (theme) {
            ThemeEnum.DARK -> binding.a
            ThemeEnum.LIGHT -> binding.b
            ThemeEnum.SYSTEM -> binding.c
        }
        for (button in listOf(binding.a, binding.b, binding.c)) {
            button.tag = button === picked
            button.backgroundTintList = if (button === picked) selectedTint else unselectedTint
        }
    }
}
