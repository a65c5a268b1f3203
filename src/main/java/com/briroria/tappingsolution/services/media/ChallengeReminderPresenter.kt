package com.briroria.tappingsolution.services.media

import challenge.reminder.ChallengeReminderFragment
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.network.TappingApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Saves a joined challenge's daily reminder (edit-challenge-reminder) for the reminder screen,
 * written from its callers: [callbacks] is the screen while it is resumed; once the backend took the
 * change the screen is closed, a failure leaves it open.
 */
class ChallengeReminderPresenter(
    private val userManager: UserManager2,
    private val api: TappingApi,
) {
    var callbacks: ChallengeReminderFragment? = null

    fun updateReminderTime(userChallengeId: Int, setReminder: Int, notificationEpoch: Long) {
        api.editChallengeReminder(userManager.userIdFlow.value, userManager.tokenFlow.value, userChallengeId, setReminder, notificationEpoch)
            ?.enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    if (response.isSuccessful) callbacks?.activity?.finish()
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {}
            })
    }
}
