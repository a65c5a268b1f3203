package com.briroria.tappingsolution.managers

import android.content.SharedPreferences
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.meditations.session.SessionStressDelta
import com.briroria.tappingsolution.network.TappingApi
import java.util.TimeZone
import retrofit2.Call
import retrofit2.awaitResponse

class SettingsItemsProvider(
    private val userManager: UserManager2,
    private val apiService: TappingApi,
    @JvmField val prefs: SharedPreferences,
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

    /** On logout: drops the list built for the signed-out user. */
    fun clearBacklog() = settingsItems.clear()

    /**
     * Sends the user's topic suggestion (send-request). A failed call, an HTTP error or a reply
     * with status "error" throws, with the backend's message where it gives one.
     */
    suspend fun submitSuggestion(suggestion: String) {
        send(apiService.sendRequest(userManager.userIdFlow.value, userManager.tokenFlow.value, suggestion, APP_VERSION, TimeZone.getDefault().id))
    }

    /**
     * Sends a played item's feedback (send-session-feedback): its stress before and after, the
     * comment, and whether it was a quick tap (1) or a session (0). True once the backend took it.
     */
    suspend fun sendFeedbackRequest(mediaId: Int, stressDelta: SessionStressDelta?, comment: String?, feedback: Int): Boolean =
        runCatching {
            send(apiService.sendSessionFeedback(userManager.userIdFlow.value, userManager.tokenFlow.value, mediaId,
                stressDelta?.startStress ?: 0, stressDelta?.endStress ?: 0, APP_VERSION, comment, feedback, TimeZone.getDefault().id))
        }.isSuccess

    private suspend fun send(call: Call<BaseResponse>?) {
        val response = call?.awaitResponse() ?: throw IllegalStateException("No request")
        val body = response.body()
        if (!response.isSuccessful || body == null || body.hasErrors()) {
            throw IllegalStateException(body?.message ?: io.ResultUtils.backendMessage(response) ?: "HTTP ${response.code()}")
        }
    }

    private companion object {
        /** The app's version (4.14.0, as UserManager2 reports it), as the backend's whole number. */
        const val APP_VERSION = 41400
    }
}
