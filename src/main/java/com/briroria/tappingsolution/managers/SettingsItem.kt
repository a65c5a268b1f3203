package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.enums.settings.SettingEnum

/** A row of the settings list, as SettingsItemsProvider builds it (SettingsUserListCollector's name). */
typealias SettingsItem = SettingEnum
