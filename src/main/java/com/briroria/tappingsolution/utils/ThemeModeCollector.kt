package com.briroria.tappingsolution.utils

import com.briroria.tappingsolution.ui.theme.ThemeEnum
import kotlinx.coroutines.flow.FlowCollector

// Maps each stored color mode string to its ThemeEnum and passes it on.
class ThemeModeCollector(val upstream: FlowCollector<ThemeEnum>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value throws here instead of reaching ThemeEnum.fromString.
        val stored = value as String
        val themeEnum = ThemeEnum.fromString(stored)
        upstream.emit(themeEnum)
    }
}
