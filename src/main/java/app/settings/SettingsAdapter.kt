/*
 * Builds the settings screen as a RecyclerView list from the items list of SettingEnum values.
 * Each row's view type is its enum ordinal. onCreateViewHolder and onBindViewHolder both turn that
 * number back into a setting through SettingsOrder.order and use it to pick a holder class and a
 * binding branch. Social media, header, color mode, footer and divider rows get their own holders,
 * and every other setting uses the generic SettingViewHolder. The premium and Google Health flags
 * are plain mutable fields read at bind time, so a change shows only after rows are rebound.
 */
package app.settings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ContextColors
import app.recycler.DarkModeSwitcherViewHolder
import app.recycler.FooterViewHolder
import app.recycler.ItemViewHolder
import app.recycler.SettingViewHolder
import app.recycler.SocialMediaHeaderViewHolder
import app.recycler.SocialMediaViewHolder
import com.braze.ui.inappmessage.j_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.briroria.tappingsolution.ui.theme.ThemeEnum
import com.google.android.material.button.MaterialButton

/**
 * isDarkModeEnabled, themeMode and userManager are handed to holders in onCreateViewHolder and
 * stay fixed for the adapter's lifetime.
 */
class SettingsAdapter(
    private val context: SettingsActivity,
    var isPremium: Boolean,
    private val isDarkModeEnabled: Boolean,
    private val themeMode: ThemeEnum,
    private val userManager: UserManager2,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when the GOOGLE_HEALTH row binds, so a change appears after that row is rebound,
     * for example through a notify call.
     */
    var isGoogleHealthConnected: Boolean = false
    /**
     * Assigning this list does not notify the RecyclerView by itself, so callers need a notify
     * call afterwards. Positions index straight into it.
     */
    var items: List<SettingEnum> = listOf()

    override fun getItemCount(): Int = items.size

    /**
     * Uses the ordinal, so every row of the same setting shares one view type and holder pool; for
     * example, every FOOTER row returns FOOTER.ordinal.
     */
    override fun getItemViewType(position: Int): Int = items[position].ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemViewType holds the ordinal from getItemViewType, so this lookup has to give the same
        // setting onCreateViewHolder used, or the holder casts below throw ClassCastException.
        when (SettingsOrder.order[holder.itemViewType]) {
            SettingEnum.SOCIAL_MEDIA -> {
                val socialMediaViewHolder = (holder as SocialMediaViewHolder)
                val storyIconViews = socialMediaViewHolder.icons

                // Listeners are reassigned on every bind, replacing any set by an earlier bind of
                // this recycled holder.
                storyIconViews.primaryImage.setOnClickListener(j_2(8))
                storyIconViews.secondaryImage.setOnClickListener(j_2(9))
            }

            SettingEnum.SOCIAL_MEDIA_HEADER,
            -> {
                // no-op do nothing for this case
            }

            SettingEnum.FOOTER -> {
                val settingViewHolder = (holder as FooterViewHolder)

                val header = settingViewHolder.binding.footerText
                val context = settingViewHolder.binding.root.context

                // Prefers the email, then the full name. With no current user, or with both fields
                // null or empty, the footer gets an empty string.
                val userInformation =
                    holder.userManager.getCurrentUser()?.let {
                        when {
                            !it.userEmail.isNullOrEmpty() -> it.userEmail
                            !it.userFullName.isNullOrEmpty() -> it.userFullName
                            else -> ""
                        }
                    } ?: ""

                // Fills the two format arguments of footer_text with the fixed version label and
                // the user text.
                header.text = context.getString(R.string.footer_text, "4.14.0 (355)", userInformation)
            }
            SettingEnum.DIVIDER -> {
                // no-op do nothing for this case
            }

            SettingEnum.COLOR_MODE -> {
                val settingViewHolder = (holder as DarkModeSwitcherViewHolder)
                // The selected tint follows the dark-mode flag the holder captured at creation:
                // colorPrimary when it is enabled, white otherwise.
                settingViewHolder.selectedTint =
                    ColorStateList.valueOf(
                        ContextColors.getColor(
                            settingViewHolder.itemView.context,
                            if (settingViewHolder.isDarkModeEnabled) R.color.colorPrimary
                            else R.color.white,
                        ),
                    )
                // Unselected buttons get a transparent background tint, so only the chosen option
                // stands out.
                settingViewHolder.unselectedTint =
                    ColorStateList.valueOf(
                        ContextColors.getColor(
                            settingViewHolder.itemView.context,
                            R.color.transparent,
                        ),
                    )

                val binding = settingViewHolder.binding
                val light = binding.b as MaterialButton
                val dark = binding.a as MaterialButton
                val system = binding.c as MaterialButton

                // All three tags are cleared first so that exactly one button ends up tagged true;
                // otherwise a recycled holder would keep an earlier choice.
                light.tag = false
                dark.tag = false
                system.tag = false
                // Worked example: SYSTEM tags and tints only the system button, while LIGHT, or
                // any value other than DARK and SYSTEM, falls to the else branch and selects
                // light.
                when (settingViewHolder.themeMode) {
                    ThemeEnum.DARK -> {
                        dark.tag = true
                        dark.backgroundTintList = settingViewHolder.selectedTint
                        light.backgroundTintList = settingViewHolder.unselectedTint
                        system.backgroundTintList = settingViewHolder.unselectedTint
                    }

                    ThemeEnum.SYSTEM -> {
                        system.tag = true
                        system.backgroundTintList = settingViewHolder.selectedTint
                        light.backgroundTintList = settingViewHolder.unselectedTint
                        dark.backgroundTintList = settingViewHolder.unselectedTint
                    }

                    else -> {
                        light.tag = true
                        light.backgroundTintList = settingViewHolder.selectedTint
                        dark.backgroundTintList = settingViewHolder.unselectedTint
                        system.backgroundTintList = settingViewHolder.unselectedTint
                    }
                }

                // Clicks only forward the option to the holder's handleThemeOption; this adapter
                // does not repaint the buttons itself.
                light.setOnClickListener {
                    settingViewHolder.handleThemeOption(ThemeEnum.LIGHT)
                }

                dark.setOnClickListener {
                    settingViewHolder.handleThemeOption(ThemeEnum.DARK)
                }

                system.setOnClickListener {
                    settingViewHolder.handleThemeOption(ThemeEnum.SYSTEM)
                }
            }

            else -> {
                val settingViewHolder = (holder as SettingViewHolder)

                // The setting comes from items rather than SettingsOrder.order, so the generic
                // holder shows this row's own entry.
                val setting = items[position]
                // Snapshots of the mutable fields, so the whole bind uses one consistent value of
                // each.
                val isPremium = isPremium
                val isGoogleHealthConnected = isGoogleHealthConnected

                settingViewHolder.selectedSetting = setting
                val binding = settingViewHolder.binding

                val contentImage = binding.contentImage
                val constraintLayout = binding.constraintLayout
                val googleHealthStatus = binding.googleHealthStatus

                // Reset first because only GOOGLE_HEALTH sets a tint, and a recycled holder would
                // otherwise carry that tint to other settings.
                contentImage.imageTintList = null
                // Settings missing from this mapping, such as UPGRADE_TO_PREMIUM, pass -1 as the
                // resource id.
                contentImage.setImageResource(
                    when (setting) {
                        SettingEnum.LOGOUT -> R.drawable.ic_logout
                        SettingEnum.EDIT_ACCOUNT -> R.drawable.edit_account_icon
                        SettingEnum.MODIFY_INTERESTS -> R.drawable.modify_interests_icon
                        SettingEnum.CUSTOMIZE_TAPPING -> R.drawable.customize_settings_icon
                        SettingEnum.TAPPING_REMINDER -> R.drawable.reminders_icon
                        SettingEnum.NOTIFICATION -> R.drawable.notifications_icon
                        SettingEnum.GOOGLE_HEALTH -> R.drawable.ic_health_connect
                        SettingEnum.WHAT_IS_TAPPING -> R.drawable.tapping_basics_icon
                        SettingEnum.SCIENCE_BEHIND -> R.drawable.science_icon
                        SettingEnum.SUPPORT -> R.drawable.comment_question
                        SettingEnum.TAC -> R.drawable.agreement_1
                        SettingEnum.RATE_US -> R.drawable.rate_us_icon
                        SettingEnum.SHARE_US -> R.drawable.share_icon__1_
                        SettingEnum.SUGGEST_TOPIC -> R.drawable.suggest_a_topic_icon
                        SettingEnum.FACEBOOK -> R.drawable.facebook_icon
                        SettingEnum.SOCIAL_MEDIA -> R.drawable.ic_swirls_icon
                        else -> -1
                    },
                )

                val settingTitle = binding.settingTitle

                // Title mapping; settings not listed, such as DIVIDER, pass -1.
                settingTitle.setText(
                    when (setting) {
                        SettingEnum.UPGRADE_TO_PREMIUM -> R.string.upgrade_to_premium
                        SettingEnum.LOGOUT -> R.string.sign_out
                        SettingEnum.EDIT_ACCOUNT -> R.string.edit_account
                        SettingEnum.MODIFY_INTERESTS -> R.string.modify_interests
                        SettingEnum.CUSTOMIZE_TAPPING -> R.string.customize_tapping
                        SettingEnum.COLOR_MODE -> R.string.color_mode
                        SettingEnum.TAPPING_REMINDER -> R.string.tapping_reminder
                        SettingEnum.NOTIFICATION -> R.string.notification
                        SettingEnum.GOOGLE_HEALTH -> R.string.google_health
                        SettingEnum.WHAT_IS_TAPPING -> R.string.what_is_tapping
                        SettingEnum.SCIENCE_BEHIND -> R.string.the_science_behind_the_app
                        SettingEnum.SUPPORT -> R.string.support
                        SettingEnum.TAC -> R.string.tac
                        SettingEnum.RATE_US -> R.string.rate_us
                        SettingEnum.SHARE_US -> R.string.share_us
                        SettingEnum.SUGGEST_TOPIC -> R.string.suggest_topic
                        SettingEnum.FACEBOOK -> R.string.join_fb
                        SettingEnum.SOCIAL_MEDIA -> R.string.settings_social_media_follow_us
                        SettingEnum.FOOTER -> R.string.footer_text
                        else -> -1
                    },
                )

                val additionalInformation = binding.additionalInformation

                // The trailing image is set only for settings whose enum supplies an icon id, with
                // -1 meaning none.
                if (setting.iconResId != -1) {
                    additionalInformation.setImageResource(setting.iconResId)
                }

                // Status text is shown only for GOOGLE_HEALTH and set to GONE for every other
                // setting, so recycled rows do not keep it.
                when (setting) {
                    SettingEnum.GOOGLE_HEALTH -> {
                        val textColorPrimary =
                            ContextColors.getColorStateList(
                                settingViewHolder.itemView.context,
                                R.color.textPrimary,
                            )
                        googleHealthStatus.visibility = View.VISIBLE

                        // Worked example: when connected is true, the status reads connected in
                        // connected_color_state; when false, it reads connect in
                        // connect_color_state.
                        val messageResId =
                            if (isGoogleHealthConnected) {
                                R.string.connected
                            } else {
                                R.string.connect
                            }

                        googleHealthStatus.setText(messageResId)

                        // Only this row tints its leading icon, using textPrimary.
                        contentImage.imageTintList = textColorPrimary
                        val colorResId =
                            if (isGoogleHealthConnected) {
                                R.color.connected_color_state
                            } else {
                                R.color.connect_color_state
                            }

                        val color =
                            ContextColors.getColorStateList(
                                settingViewHolder.itemView.context,
                                colorResId,
                            )

                        googleHealthStatus.setTextColor(color)
                    }

                    else -> {
                        googleHealthStatus.visibility = View.GONE
                    }
                }

                // offline (the activity passes the network state as this flag), dim every setting except the ones that work offline
                if (!isPremium) {
                    // These four settings stay fully visible offline.
                    if (settingViewHolder.selectedSetting != SettingEnum.CUSTOMIZE_TAPPING &&
                        settingViewHolder.selectedSetting != SettingEnum.TAPPING_REMINDER &&
                        settingViewHolder.selectedSetting != SettingEnum.NOTIFICATION &&
                        settingViewHolder.selectedSetting != SettingEnum.LOGOUT
                    ) {
                        // Worked example: with isPremium false, a SUPPORT row drops to 0.2 alpha
                        // while a LOGOUT row stays at 1.
                        constraintLayout.alpha = 0.2f
                    } else {
                        constraintLayout.alpha = 1f
                    }
                } else {
                    // Alpha is set on every path because recycled holders keep the value from
                    // their previous row.
                    constraintLayout.alpha = 1f
                }
            }
        }
    }

    /**
     * Maps the view type back to a setting through SettingsOrder.order. It inflates the matching
     * layout against parent with attachToRoot false, leaving attachment to RecyclerView.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType > SettingsOrder.order.size) {
            throw IllegalArgumentException("Invalid view type")
        }

        val setting = SettingsOrder.order[viewType]

        return when (setting) {
            SettingEnum.SOCIAL_MEDIA -> {
                SocialMediaViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.viewholder_setting_social_media, parent, false),
                )
            }

            SettingEnum.SOCIAL_MEDIA_HEADER -> {
                SocialMediaHeaderViewHolder(
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.viewholder_setting_social_media_header,
                            parent,
                            false,
                        ),
                )
            }

            // The holder receives the adapter's dark-mode flag and theme at creation, and the bind
            // step reads them from the holder rather than from the adapter.
            SettingEnum.COLOR_MODE -> {
                DarkModeSwitcherViewHolder(
                    view =
                        LayoutInflater.from(context)
                            .inflate(
                                R.layout.viewholder_setting_dark_mode_switcher,
                                parent,
                                false,
                            ),
                    isDarkModeEnabled = isDarkModeEnabled,
                    themeMode = themeMode,
                )
            }

            // The footer holder carries userManager so that the bind step can look up the current
            // user.
            SettingEnum.FOOTER -> {
                FooterViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.viewholder_setting_footer, parent, false),
                    userManager = userManager,
                )
            }

            SettingEnum.DIVIDER -> {
                // Dividers use the plain ItemViewHolder, and the bind step does nothing for them.
                ItemViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.viewholder_setting_divider, parent, false),
                )
            }
            else -> {
                // Every remaining setting shares this one layout, and the bind step fills in its
                // icon, title, status and alpha.
                SettingViewHolder(
                    LayoutInflater
                        .from(context)
                        .inflate(R.layout.viewholder_setting, parent, false),
                )
            }
        }
    }
}
