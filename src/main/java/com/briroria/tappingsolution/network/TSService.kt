/*
 * Declares the backend's form-encoded POST endpoints for Retrofit. Each method names a PHP script,
 * and each parameter becomes one form field under its Field name. Signed-in calls carry
 * requesting_user_id and user_token. Plain methods hand back a Call that the caller enqueues or
 * executes. Suspend methods run the request inside the calling coroutine and either return the
 * decoded body or a Response wrapper.
 */
package com.briroria.tappingsolution.network

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.amplitude.AmplitudeUserProps
import com.briroria.tappingsolution.models.meditations.ListResponse
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.models.subscription.CancelReason
import com.briroria.tappingsolution.models.subscription.UserCancelReasonResponse
import com.briroria.tappingsolution.models.user.User

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The older client's service (TSRetrofitApi): the same backend and endpoints as TappingApi, under
 * the names its callers use (UserManager, the older DownloadManager, IAPManager). The last String
 * field of most calls is the one TappingApi sends as "timezone".
 */
interface TSService {
    /**
     * os is sent as an integer code that the caller chooses. The Google login below sends neither
     * os nor timezone, unlike this call and the Facebook login.
     */
    @POST("user-login.php")
    @FormUrlEncoded
    fun signIn(
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("os") os: Int,
        @Field("timezone") timezone: String?
    ): Call<User>?

    @POST("user-signup.php")
    @FormUrlEncoded
    fun createAccount(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("is_tapped") isTapped: Int,
        @Field("timezone") timezone: String?
    ): Call<User>?

    @FormUrlEncoded
    @POST("facebook-login.php")
    fun loginWithFacebook(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("fb_id") fbId: String?,
        @Field("picture") picture: String?,
        @Field("fb_access_token") fbAccessToken: String?,
        @Field("os") os: Int,
        @Field("timezone") timezone: String?
    ): Call<User>?

    @POST("google-oauth-login.php")
    @FormUrlEncoded
    fun loginWithGoogle(
        @Field("oauth_id") oauthId: String?,
        @Field("email") email: String?,
        @Field("name") name: String?,
        @Field("id_token") idToken: String?,
        @Field("picture") pictureUrl: String?
    ): Call<User>?

    @POST("forgot-password.php")
    @FormUrlEncoded
    fun requestPasswordReset(
        @Field("email") email: String?,
        @Field("timezone") timezone: String?
    ): Call<BaseResponse?>?

    @POST("fetch-user-profile.php")
    @FormUrlEncoded
    fun refreshUser(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?
    ): Call<User>?

    @POST("save-notification-token.php")
    @FormUrlEncoded
    fun registerDeviceToken(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("token") token: String?
    ): Call<BaseResponse?>?

    /** The same endpoint under the name MessagesService calls. */
    @POST("save-notification-token.php")
    @FormUrlEncoded
    fun saveNotificationToken(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("token") deviceToken: String?
    ): Call<BaseResponse?>?

    @POST("update-user-version.php")
    @FormUrlEncoded
    fun updateAppVersion(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("version_number") version: String?,
        @Field("timezone") timezone: String?,
        @Field("os") type: Int
    ): Call<User>?

    @POST("fetch-user-profile.php")
    @FormUrlEncoded
    fun getUserProfile(
        @Field("user_id") userID: Int,
        @Field("requesting_user_id") requestingUserId: Int,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Call<User>?

    @FormUrlEncoded
    @POST("fetch-user-categories.php")
    suspend fun getInterests(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Response<ListResponse<Category>>

    /**
     * All selected categories travel in one string field, category_ids_json, not as repeated
     * fields, so the caller must build that string before calling. Because the result is wrapped
     * in Response, a non-2xx reply comes back as a value whose isSuccessful the caller checks,
     * instead of being thrown.
     */
    @FormUrlEncoded
    @POST("pick-category.php")
    suspend fun pickInterests(
        @Field("category_ids_json") categoryIdsJson: String?,
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Response<BaseResponse>

    /**
     * The edits travel as one json field. This suspend call returns the decoded body directly, so
     * an HTTP error status reaches the caller as an exception in its coroutine, not as a value to
     * check.
     */
    @FormUrlEncoded
    @POST("edit-profile.php")
    suspend fun updateUser(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("json") json: String?,
        @Field("timezone") timezone: String?
    ): User?

    @POST("update-email-password.php")
    @FormUrlEncoded
    suspend fun updateEmail(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("timezone") timezone: String?
    ): User

    /**
     * The Call here is declared non-null, but its body may be null. The coroutine body in
     * UserManager$updateAmplitudeUserData hands the figures from this reply on to
     * UserManager2.updateAmplitudeUserData.
     */
    @POST("fetch-user-analytics.php")
    @FormUrlEncoded
    fun getAmplitudeUserProps(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?
    ): Call<AmplitudeUserProps?>

    /**
     * account_type is an integer that selects which linked sign-in to remove, and its values are
     * set by the caller. The reply is a whole User rather than a bare status, and an HTTP error
     * surfaces as an exception.
     */
    @FormUrlEncoded
    @POST("delete-social-account.php")
    suspend fun disconnectSocialAccount(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("account_type") accountType: Int,
        @Field("timezone") timezone: String?
    ): User

    /** One downloaded session (DownloadManager.reportSession). */
    @FormUrlEncoded
    @POST("add-downloaded-session.php")
    fun reportSession(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("session_id") sessionId: Int,
        @Field("timezone") timezone: String?,
        @Field("downloaded_as_audiobook") isAudiobook: Int?
    ): Call<BaseResponse>?

    /** Downloaded sessions as one JSON array of ids (DownloadManager.sendSessionId). */
    @FormUrlEncoded
    @POST("add-downloaded-sessions-batch.php")
    fun sendSessionId(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("sessions") sessions: String?,
        @Field("timezone") timezone: String?,
        @Field("downloaded_as_audiobook") isAudiobook: Int?
    ): Call<BaseResponse>?

    @FormUrlEncoded
    @POST("add-user-cancellation-reason.php")
    fun submitUserCancelReason(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("cancellation_id") cancellationId: Int
    ): Call<UserCancelReasonResponse>?

    @POST("fetch-all-cancellation-reasons.php")
    @FormUrlEncoded
    fun getList(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?
    ): Call<ListResponse<CancelReason?>?>
}
