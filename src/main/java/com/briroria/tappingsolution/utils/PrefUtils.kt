/*
 * Stores app settings in one private SharedPreferences file through typed get and set extension
 * functions over fixed string keys. Background, avatar, color mode and quick-tap avatar mode can
 * also be observed as Flows built with callbackFlow: each registers a change listener, emits the
 * current value at once, emits again whenever its key changes, and unregisters when collection
 * stops. Per-user toggles prefix their key with the current user's id from UserManager, or "0"
 * when that user is null. The current user is kept as Gson JSON under a single key.
 */
package com.briroria.tappingsolution.utils

import android.content.Context
import android.content.SharedPreferences
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.ui.theme.ThemeEnum
import json.GsonHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * Returns the [SharedPreferences] used for storing key value data.
 */
fun getPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("com.briroria.tappingsolution", Context.MODE_PRIVATE)
/**
 * Shares its key and default with getBackgroundSelected and setBackgroundSelected, so each
 * setBackgroundSelected call that changes the stored value reaches collectors of this flow.
 */
fun SharedPreferences.userBackgroundFlow(): Flow<Int> =
    callbackFlow {
        val key = "BACKGROUND_SELECTED"
        val defaultValue = PlayerBackgroundEnum.DEFAULT.value

        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) {
                    // trySend is used because the listener runs outside a coroutine and cannot
                    // suspend.
                    trySend(getInt(key, defaultValue))
                }
            }

        // Registering before the first read means a change made between the two steps still
        // produces an emission.
        registerOnSharedPreferenceChangeListener(listener)

        trySend(getInt(key, defaultValue))

        // awaitClose keeps the flow open until the collector cancels. SharedPreferences holds
        // listeners weakly, and this lambda keeps the listener reachable until then.
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

/**
 * Uses the same key that setAvatarId writes and that the legacy migration in getAvatarId fills, so
 * both reach collectors.
 */
fun SharedPreferences.userAvatarFlow(): Flow<Int> =
    callbackFlow {
        val key = "AVATAR_ID_SELECTED"
        val defaultValue = AvatarEnum.WOMAN.i()

        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) {
                    trySend(getInt(key, defaultValue))
                }
            }

        registerOnSharedPreferenceChangeListener(listener)

        trySend(getInt(key, defaultValue))

        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

/**
 * The raw string is read with a non-null default and then converted by ThemeEnum.fromValue in the
 * map step.
 */
fun SharedPreferences.colorModeFlow(): Flow<ThemeEnum> =
    callbackFlow {
        val key = "COLOR_MODE"
        val defaultValue = "Dark"

        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) {
                    trySend(getString(key, defaultValue)!!)
                }
            }

        registerOnSharedPreferenceChangeListener(listener)

        trySend(getString(key, defaultValue)!!)

        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.map { value ->
        ThemeEnum.fromValue(value)
    }

/**
 * The id is passed in here, while setQuickTapAvatarMode builds its key from UserManager's user. A
 * collector only sees writes when the two ids match, or when the id is 0 and no user is set.
 */
fun SharedPreferences.quickTapAvatarModeFlow(id: Int): Flow<Boolean> =
    callbackFlow {
        val key = "${id}_QUICK_TAP_AVATAR_MODE"

        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) {
                    trySend(getBoolean(key, false)) // Emit new value when changed
                }
            }

        registerOnSharedPreferenceChangeListener(listener)

        // Emit the initial value immediately
        trySend(getBoolean(key, false))

        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

/**
 * Reads the same key that setSelectedBackgroundMusic writes. The key contains spaces, so both
 * functions must use the exact same text.
 */
fun SharedPreferences.getSelectedBackgroundMusic(): Int {
    val value = getInt(
        "Selected Background Music",
        PlayerBackgroundMusicEnum.GROUNDED_HEALING.i()
    )
    return value
}

/**
 * After removal, getDesiredVolume falls back to its default of 25.
 */
fun SharedPreferences.clearDesiredVolume() {
    // Clear the desired volume from SharedPreferences
    val editor = edit()
    editor.remove("DESIRED_VOLUME")
    editor.apply()
}

/**
 * Returns 25 when nothing is stored or the value was cleared.
 */
fun SharedPreferences.getDesiredVolume(): Int =
    getInt(
        "DESIRED_VOLUME",
        25
    )

fun SharedPreferences.setQuickTapAvatarMode(isQuickTapAvatarMode: Boolean) {
    val userManager = UserManager.getInstance()
    val user = userManager.user
    val editor = edit()
    // For user id 42 the key is "42_QUICK_TAP_AVATAR_MODE". With no user it is
    // "0_QUICK_TAP_AVATAR_MODE", so every signed-out state shares one value.
    val prefName = "${user?.userId ?: "0"}_QUICK_TAP_AVATAR_MODE"
    editor.putBoolean(prefName, isQuickTapAvatarMode)
    editor.apply()
}

fun SharedPreferences.getQuickTapAvatarMode(): Boolean {
    val userManager = UserManager.getInstance()
    val user = userManager.user

    val prefName = "${user?.userId ?: "0"}_QUICK_TAP_AVATAR_MODE"
    val isQuickTapAvatarMode = getBoolean(prefName, false)
    return isQuickTapAvatarMode
}

fun SharedPreferences.setSkipSessionGlobalSwitch(isSkipSessionGlobalSwitch: Boolean) {
    val userManager = UserManager.getInstance()
    val user = userManager.user
    val editor = edit()
    // Uses the same per-user prefix rule as the quick-tap keys, and getSkipSessionGlobalSwitch
    // must build an identical key.
    val prefName = "${user?.userId ?: "0"}_SKIP_SESSION_GLOBAL_SWITCH"
    editor.putBoolean(prefName, isSkipSessionGlobalSwitch)
    editor.apply()
}

fun SharedPreferences.getSkipSessionGlobalSwitch(): Boolean {
    val userManager = UserManager.getInstance()
    val user = userManager.user

    val prefName = "${user?.userId ?: "0"}_SKIP_SESSION_GLOBAL_SWITCH"
    val isSkipSessionGlobalSwitch = getBoolean(prefName, false)
    return isSkipSessionGlobalSwitch
}

fun SharedPreferences.setMusicAutoStop(isMusicAutoStop: Boolean) {
    val userManager = UserManager.getInstance()
    val user = userManager.user
    val editor = edit()
    // The key text includes "SET_", and getMusicAutoStop repeats that text exactly.
    val prefName = "${user?.userId ?: "0"}_SET_MUSIC_AUTO_STOP"
    editor.putBoolean(prefName, isMusicAutoStop)
    editor.apply()
}

fun SharedPreferences.getMusicAutoStop(): Boolean {
    val userManager = UserManager.getInstance()
    val user = userManager.user

    val prefName = "${user?.userId ?: "0"}_SET_MUSIC_AUTO_STOP"
    val isMusicAutoStop = getBoolean(prefName, false)
    return isMusicAutoStop
}

/**
 * Defaults to true, so the tooltip counts as shown until setNoAvatarTooltip stores false for this
 * id and media type.
 */
fun SharedPreferences.getNoAvatarTooltip(
    id: Int,
    mediaType: MediaTypes,
): Boolean =
    getBoolean(
        "SHOW_NO_AVATAR_TOOLTIP_${id}_${mediaType.value}",
        true
    )

fun SharedPreferences.setNoAvatarTooltip(
    id: Int,
    mediaType: MediaTypes,
    showTooltip: Boolean,
) {
    val editor = edit()
    val key = "SHOW_NO_AVATAR_TOOLTIP_${id}_${mediaType.value}"
    editor.putBoolean(key, showTooltip)
    editor.apply()
}

/**
 * Moves the legacy boolean AVATAR_SELECTED into AVATAR_ID_SELECTED: true becomes WOMAN and false
 * becomes MAN. Removing the old key means the move runs only once. apply updates the in-memory map
 * at once, so the getInt below already sees the written id.
 */
fun SharedPreferences.getAvatarId(): Int {
    if (contains("AVATAR_SELECTED")) {
        val wasManSelected = getBoolean("AVATAR_SELECTED", true)

        val edit = edit()

        edit.putInt(
            "AVATAR_ID_SELECTED",
            if (wasManSelected) AvatarEnum.WOMAN.i() else AvatarEnum.MAN.i()
        )
        edit.remove("AVATAR_SELECTED")
        edit.apply()
    }

    return getInt("AVATAR_ID_SELECTED", AvatarEnum.WOMAN.i())
}

fun SharedPreferences.setAvatarId(avatarId: Int) {
    val edit = edit()
    edit.putInt("AVATAR_ID_SELECTED", avatarId)
    edit.apply()
}

fun SharedPreferences.setBackgroundSelected(selectedId: Int) {
    val edit = edit()
    edit.putInt("BACKGROUND_SELECTED", selectedId)
    edit.apply()
}

fun SharedPreferences.getBackgroundSelected(): Int {
    return getInt("BACKGROUND_SELECTED", PlayerBackgroundEnum.DEFAULT.value)
}

fun SharedPreferences.setSelectedBackgroundMusic(selectedId: Int) {
    val edit = edit()
    edit.putInt("Selected Background Music", selectedId)
    edit.apply()
}

fun SharedPreferences.setCurrentUser(user: User) {
    val edit = edit()
    // The whole User is stored as one JSON string, which getCurrentUser parses back.
    edit.putString("CURRENT_USER", GsonHolder.gson.toJson(user))
    edit.apply()
}

fun SharedPreferences.setDesiredVolume(volume: Int) {
    val edit = edit()
    edit.putInt("DESIRED_VOLUME", volume)
    edit.apply()
}

fun SharedPreferences.getCurrentUser(): User? {
    val json = getString("CURRENT_USER", null)

    // When the key is absent, json is null and Gson's fromJson returns null for a null string,
    // which gives the nullable result.
    return GsonHolder.gson.fromJson(json, User::class.java)
}

fun SharedPreferences.clearCurrentUser() {
    val edit = edit()

    edit.remove("CURRENT_USER")
    edit.apply()
}

fun SharedPreferences.setMediaItem(
    id: Int,
    mediaUri: String,
) {
    val edit = edit()
    // Each id has its own key, so a second call with the same id replaces the stored URI.
    edit.putString("MEDIA_ITEM_$id", mediaUri)
    edit.apply()
}
