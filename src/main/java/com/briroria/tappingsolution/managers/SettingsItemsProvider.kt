package com.briroria.tappingsolution.managers

import android.content.SharedPreferences
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.network.TappingApi

class SettingsItemsProvider(
    private val userManager: UserManager2,
    private val apiService: TappingApi,
    private val prefs: SharedPreferences,
) {

    /**
     * One list instance is reused, so a list returned earlier changes contents on the next build.
     */
    private val settingsItems = ArrayList<SettingEnum>()

    fun buildSettingsItems(): ArrayList<SettingEnum> {
        // Clearing first keeps repeated calls from duplicating entries.
        settingsItems.clear()
        settingsItems.apply {
            add(SettingEnum.EDIT_ACCOUNT)
            add(SettingEnum.MODIFY_INTEREST)
            add(SettingEnum.CUSTOMIZE_TAPPING)
            // DIVIDER entries separate the groups. The order of these adds is the order of the
            // returned list, with FOOTER always last.
            add(SettingEnum.DIVIDER)

            add(SettingEnum.DARK_MODE)
            add(SettingEnum.DIVIDER)

            add(SettingEnum.TAPPING_REMINDER)
            add(SettingEnum.NOTIFICATION)
            add(SettingEnum.GOOGLE_HEALTH)
            add(SettingEnum.DIVIDER)

            add(SettingEnum.RATE_US)
            add(SettingEnum.SHARE_US)
            add(SettingEnum.SUGGESTION)
            add(SettingEnum.DIVIDER)

            add(SettingEnum.WHAT_IS_TAPPING)
            add(SettingEnum.SCIENCE)
            add(SettingEnum.SUPPORT)
            add(SettingEnum.TAC)
            add(SettingEnum.DIVIDER)

            add(SettingEnum.SOCIAL_MEDIA_FLAG)
            add(SettingEnum.JOIN_FB)
            add(SettingEnum.FOLLOW_US)
            add(SettingEnum.DIVIDER)

            add(SettingEnum.LOGOUT)
            add(SettingEnum.FOOTER)
        }

        return settingsItems
    }

}
