package com.briroria.tappingsolution.screens.media

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import com.briroria.tappingsolution.utils.AppUtils

/**
 * Creates the remembered state for a per-user preference switch; [kind] 0 reads the music
 * auto-stop setting, any other kind reads the global skip-session switch.
 */
class PrefValueSupplier(
    val preferences: SharedPreferences,
    val userId: Int?,
    val kind: Int,
) : () -> Any {
    /**
     * Each call builds a fresh state from the stored value. A null userId reads the
     * "0_SKIP_SESSION_GLOBAL_SWITCH" key, which defaults to false.
     */
    override fun invoke(): Any = when (kind) {
        0    -> mutableStateOf(with(AppUtils) { preferences.isMusicAutoStopSet(userId) })
        else -> mutableStateOf(preferences.getBoolean("${userId ?: "0"}_SKIP_SESSION_GLOBAL_SWITCH", false))
    }
}
