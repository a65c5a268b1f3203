package app.settings

import com.briroria.tappingsolution.enums.settings.SettingEnum

/** Each row kind by its ordinal, which SettingsAdapter uses as the view type. */
object SettingsOrder {
    val order: List<SettingEnum> = SettingEnum.values().toList()
}
