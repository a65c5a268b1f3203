/*
 * Reads the stored user id and token from UserManager2's flows at the moment each call is made.
 * Both methods only enqueue a request and return at once. Results reach the caller later, through
 * the callbacks it passes in, when Retrofit answers.
 */
package com.briroria.tappingsolution.repositories

import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.meditations.ListResponse
import com.briroria.tappingsolution.models.subscription.CancelReason
import com.briroria.tappingsolution.models.subscription.UserCancelReasonResponse
import com.briroria.tappingsolution.network.TappingApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The reasons a user may give for cancelling a subscription and the one they give (written from
 * SubscriptionViewModel's calls): `fetch-all-cancellation-reasons`, `add-user-cancellation-reason`.
 */
class CancellationReasonsRepository(private val api: TappingApi, private val userManager: UserManager2) {

    /** The reasons, or null when the request fails. */
    fun fetchCancellationReasons(callback: (List<CancelReason>?) -> Unit) {
        val call = api.fetchAllCancellationReasons(userManager.userIdFlow.value, userManager.tokenFlow.value)
        call.enqueue(object : Callback<ListResponse<CancelReason?>?> {
            // Any HTTP status lands here. An error reply has no body, so it gives null just as a
            // failure does. Null entries are dropped, so [a, null, b] gives [a, b].
            override fun onResponse(call: Call<ListResponse<CancelReason?>?>, response: Response<ListResponse<CancelReason?>?>) =
                callback(response.body()?.objects?.filterNotNull())

            override fun onFailure(call: Call<ListResponse<CancelReason?>?>, t: Throwable) = callback(null)
        })
    }

    fun submitCancellationReason(cancellationId: Int, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        val call = api.addUserCancellationReason(userManager.userIdFlow.value, userManager.tokenFlow.value, cancellationId)
        // When no call object exists, onFailure gets "no request" and nothing is sent.
        if (call == null) return onFailure("no request")
        call.enqueue(object : Callback<UserCancelReasonResponse> {
            // Success needs both a 2xx status and a decoded body. Otherwise the HTTP status
            // message, which may be empty, goes to onFailure.
            override fun onResponse(call: Call<UserCancelReasonResponse>, response: Response<UserCancelReasonResponse>) =
                if (response.isSuccessful && response.body() != null) onSuccess() else onFailure(response.message())

            // On a network or decoding failure, onFailure gets the throwable's message, or its
            // toString() when it has no message.
            override fun onFailure(call: Call<UserCancelReasonResponse>, t: Throwable) = onFailure(t.message ?: t.toString())
        })
    }
}
