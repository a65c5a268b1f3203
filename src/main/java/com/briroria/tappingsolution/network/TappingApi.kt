/*
 * Declares the app's HTTP contract with its backend as a Retrofit interface. Each method maps to
 * one relative PHP endpoint and sends a form-encoded POST body, with every @Field parameter
 * becoming one name/value pair. Most calls identify the user with the requesting_user_id and
 * user_token pair, and many also send a timezone string. Suspend methods either return the parsed
 * body directly, throwing on a non-2xx status, or wrap it in Response for the caller to inspect.
 * Non-suspend methods return a Call that sends nothing until it is executed or enqueued.
 */
package com.briroria.tappingsolution.network

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.agesignals.AgeVerificationApiResponse
import com.briroria.tappingsolution.models.amplitude.AmplitudeUserProps
import com.briroria.tappingsolution.models.attribution.AttributionFetchResponse
import com.briroria.tappingsolution.models.attribution.AttributionSaveResponse
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.challenges.IntroModel
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.models.decks.response.CardApiResponse
import com.briroria.tappingsolution.models.decks.response.CardDeckApiResponse
import com.briroria.tappingsolution.models.decks.response.CardDeckResponse
import com.briroria.tappingsolution.models.decks.response.CardViewResponse
import com.briroria.tappingsolution.models.generalinfo.response.GeneralInfoResponse
import com.briroria.tappingsolution.models.meditations.ListResponse
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.models.meditations.progress.PagedApiResponse
import com.briroria.tappingsolution.models.meditations.progress.Progress
import com.briroria.tappingsolution.models.meditations.search.RecentSearches
import com.briroria.tappingsolution.models.meditations.search.TopSearch
import com.briroria.tappingsolution.models.meditations.search.response.AlgoliaHitResponse
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgressResponse
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quotes.DailyQuote
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.UserSeriesResponse
import com.briroria.tappingsolution.models.subscription.CancelReason
import com.briroria.tappingsolution.models.subscription.UserCancelReasonResponse
import com.briroria.tappingsolution.models.tapping.LibraryContent
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.upgrade.PromoBanners
import com.briroria.tappingsolution.models.user.User

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TappingApi {
    /**
     * Wrapped in Response, so an HTTP error does not throw. The caller checks isSuccessful and
     * gets a null body on failure.
     */
    @FormUrlEncoded
    @POST("fetch-popular-sessions.php")
    suspend fun fetchPopularSessions(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Response<ListResponse<Session>>

    /**
     * Returns Session unwrapped, so a non-2xx reply surfaces as an HttpException from the suspend
     * call and the caller must catch it. Passing sessionId = null leaves session_id out of the
     * body.
     */
    @FormUrlEncoded
    @POST("fetch-session.php")
    suspend fun fetchSession(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("session_id") sessionId: Int?,
        @Field("timezone") timezone: String?
    ): Session

    /**
     * Uses the same fields and Response wrapping as fetchPopularSessions; only the endpoint
     * differs, so callers can handle both results the same way.
     */
    @FormUrlEncoded
    @POST("fetch-recommended-sessions.php")
    suspend fun fetchRecommendedSessions(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Response<ListResponse<Session>>

    /**
     * categoryId is a non-null Int, so category_id is always present, while the three identity and
     * timezone fields drop out when null. Errors throw because the result is not wrapped in
     * Response.
     */
    @FormUrlEncoded
    @POST("fetch-category.php")
    suspend fun fetchCategory(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("category_id") categoryId: Int,
        @Field("timezone") timezone: String?
    ): TappingCategory

    /**
     * The Kotlin parameter is named categoryId, but its value goes out under the field name
     * subcategory_id; the annotation, not the parameter name, decides what the server receives.
     * userId is non-null here, so requesting_user_id is always sent.
     */
    @FormUrlEncoded
    @POST("fetch-subcategory.php")
    suspend fun fetchSubcategory(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("subcategory_id") categoryId: Int,
        @Field("timezone") timezone: String?
    ): TappingSubCategory

    @POST("fetch-general-info.php")
    @FormUrlEncoded
    suspend fun fetchGeneralInfo(
        @Field("user_id") userId: Int?,
        @Field("timezone") timezone: String?
    ): GeneralInfoResponse

    /**
     * Sends no series filter, only the identity and timezone fields. Failure is reported through
     * the Response status rather than thrown.
     */
    @FormUrlEncoded
    @POST("fetch-all-series.php")
    suspend fun fetchAllSeries(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Response<ListResponse<Series>>

    /**
     * seriesId is non-null, so series_id is always sent, and unlike fetchAllSeries there is no
     * timezone field. Returns Series unwrapped, so HTTP errors throw.
     */
    @FormUrlEncoded
    @POST("fetch-one-series.php")
    suspend fun fetchOneSeries(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("series_id") seriesId: Int
    ): Series

    /**
     * Sits under the v2/users/ path like fetchFavorites and fetchRecents. It returns the dedicated
     * UserSeriesResponse wrapper rather than a ListResponse.
     */
    @FormUrlEncoded
    @POST("v2/users/fetch-all-user-series.php")
    suspend fun fetchAllUserSeries(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?
    ): Response<UserSeriesResponse>

    /**
     * Sends the ID of the user's series entry as user_series_id, not the series_id used by
     * fetchOneSeries. A null ID omits the field, leaving only the identity pair.
     */
    @FormUrlEncoded
    @POST("delete-user-series.php")
    suspend fun deleteUserSeries(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("user_series_id") userSeriesId: Int?,
    ): Response<BaseResponse>

    /**
     * downloaded_as_audiobook is an Int? rather than a Boolean, so it goes out as whatever number
     * is passed and is omitted when null. sessionId is non-null and always sent.
     */
    @FormUrlEncoded
    @POST("add-downloaded-session.php")
    suspend fun addDownloadedSession(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("session_id") sessionId: Int,
        @Field("timezone") timezone: String?,
        @Field("downloaded_as_audiobook") isAudiobook: Int?
    ): BaseResponse

    /**
     * sessions is a single string that Retrofit URL-encodes as one form value. Any list structure
     * must already be serialized by the caller before this call.
     */
    @FormUrlEncoded
    @POST("add-downloaded-sessions-batch.php")
    suspend fun addDownloadedSessionsBatch(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("sessions") sessions: String?,
        @Field("timezone") timezone: String?
    ): BaseResponse

    /**
     * Sends only the identity pair. The result is parsed as DailyInspirationsList, and HTTP errors
     * throw because it is not wrapped in Response.
     */
    @FormUrlEncoded
    @POST("fetch-all-daily-reflections.php")
    suspend fun fetchAllDailyReflections(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?
    ): DailyInspirationsList

    /**
     * session_ids is one string, so several IDs must already be joined into a single value by the
     * caller. This is the removal counterpart of addDownloadedSessionsBatch.
     */
    @FormUrlEncoded
    @POST("remove-download-session.php")
    suspend fun removeDownloadSession(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("session_ids") sessionIds: String?,
        @Field("timezone") timezone: String?
    ): BaseResponse

    /**
     * Returns ListResponse unwrapped, so, unlike fetchPopularSessions, an HTTP failure throws from
     * the suspend call instead of coming back as a Response.
     */
    @FormUrlEncoded
    @POST("fetch-downloaded-sessions.php")
    suspend fun fetchDownloadedSessions(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): ListResponse<Session>

    /**
     * Sends only the identity pair, with no paging fields. The reply is parsed as a ListResponse
     * of RecentSearches.
     */
    @FormUrlEncoded
    @POST("fetch-recent-searches.php")
    suspend fun fetchRecentSearches(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?
    ): ListResponse<RecentSearches>

    /**
     * Has the same request shape as fetchRecentSearches; only the endpoint and the TopSearch
     * element type differ.
     */
    @FormUrlEncoded
    @POST("fetch-top-searches.php")
    suspend fun fetchTopSearches(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?
    ): ListResponse<TopSearch>

    /**
     * Sends the same two identity fields, and each element of the reply is parsed as
     * AlgoliaHitResponse.
     */
    @FormUrlEncoded
    @POST("fetch-suggested-searches.php")
    suspend fun fetchSuggestedSearches(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?
    ): ListResponse<AlgoliaHitResponse>

    /**
     * category_ids_json is one opaque string, so the caller must encode the chosen IDs before
     * calling. userId is non-null and always sent, and a failed pick is read from the Response
     * status rather than thrown.
     */
    @FormUrlEncoded
    @POST("pick-category.php")
    suspend fun pickCategory(
        @Field("category_ids_json") categoryIdsJson: String?,
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Response<BaseResponse>

    /**
     * Non-suspend: the returned Call sends nothing until execute or enqueue runs, and a Call can
     * run only once, so a retry needs clone(). Retrofit URL-encodes search_text, so raw text with
     * spaces is passed as is.
     */
    @FormUrlEncoded
    @POST("add-recent-search.php")
    fun addRecentSearch(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("search_text") searchText: String?
    ): Call<BaseResponse>?

    @FormUrlEncoded
    @POST("clear-all-recent-search.php")
    suspend fun clearAllRecentSearches(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?
    ): BaseResponse

    /**
     * userId is a non-null Int here, so the caller must have an ID before calling. The categories
     * come back wrapped in Response, so errors are read from the status.
     */
    @FormUrlEncoded
    @POST("fetch-user-categories.php")
    suspend fun fetchUserCategories(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Response<ListResponse<Category>>

    /**
     * The name, email and password travel as form fields in the POST body. is_tapped is a non-null
     * Int and always present, and the Call must be executed or enqueued by the caller.
     */
    @POST("user-signup.php")
    @FormUrlEncoded
    fun userSignup(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("is_tapped") isTapped: Int,
        @Field("timezone") timezone: String?
    ): Call<User>?

    @FormUrlEncoded
    @POST("facebook-login.php")
    fun facebookLogin(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("fb_id") fbId: String?,
        @Field("picture") picture: String?,
        @Field("fb_access_token") fbAccessToken: String?,
        @Field("os") os: Int,
        @Field("timezone") timezone: String?
    ): Call<User>?

    @FormUrlEncoded
    @POST("edit-profile.php")
    suspend fun editProfile(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("json") json: String?,
        @Field("timezone") timezone: String?
    ): User

    /**
     * Unlike userLogin and facebookLogin, this sends no os and no timezone field. The Kotlin
     * parameter pictureUrl goes out under the field name picture.
     */
    @POST("google-oauth-login.php")
    @FormUrlEncoded
    fun googleOauthLogin(
        @Field("oauth_id") oauthId: String?,
        @Field("email") email: String?,
        @Field("name") name: String?,
        @Field("id_token") idToken: String?,
        @Field("picture") pictureUrl: String?
    ): Call<User>?

    @FormUrlEncoded
    @POST("add-user-cancellation-reason.php")
    fun addUserCancellationReason(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("cancellation_id") cancellationId: Int
    ): Call<UserCancelReasonResponse>?

    @POST("add-user-app-open.php")
    @FormUrlEncoded
    fun addUserAppOpen(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?
    ): Call<BaseResponse>?

    @POST("fetch-daily-dashboard-quote.php")
    @FormUrlEncoded
    fun fetchDailyDashboardQuote(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Call<DailyQuote>?

    @POST("user-login.php")
    @FormUrlEncoded
    fun userLogin(
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("os") os: Int,
        @Field("timezone") timezone: String?
    ): Call<User>?

    @POST("fetch-user-profile.php")
    @FormUrlEncoded
    fun fetchUserProfile(
        @Field("user_id") userID: Int,
        @Field("requesting_user_id") requestingUserId: Int,
        @Field("user_token") userToken: String?,
        @Field("timezone") timezone: String?
    ): Call<User>?

    @POST("update-user-version.php")
    @FormUrlEncoded
    fun updateUserVersion(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("version_number") version: String?,
        @Field("timezone") timezone: String?,
        @Field("os") type: Int
    ): Call<User>?

    @POST("update-email-password.php")
    @FormUrlEncoded
    suspend fun updateEmailPassword(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("timezone") timezone: String?
    ): User

    /**
     * Non-suspend and typed with a non-null Call. fetchCompletedChallenges and fetchAllChallenges
     * send the same two fields and differ only in endpoint.
     */
    @POST("fetch-active-challenges.php")
    @FormUrlEncoded
    fun fetchActiveChallenges(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?
    ): Call<ListResponse<Challenge>>

    /**
     * Has the same request shape as fetchActiveChallenges, and the reply is parsed into the same
     * ListResponse of Challenge.
     */
    @POST("fetch-completed-challenges.php")
    @FormUrlEncoded
    fun fetchCompletedChallenges(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?
    ): Call<ListResponse<Challenge>>

    /**
     * Sends the same identity pair as the active and completed variants, and its result shares
     * their Challenge list type.
     */
    @POST("fetch-all-challenges.php")
    @FormUrlEncoded
    fun fetchAllChallenges(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?
    ): Call<ListResponse<Challenge>>

    /**
     * Every parameter is non-null, so all five fields are always sent. is_session_intro is a plain
     * Int carrying whatever number the caller passes, not a Boolean.
     */
    @POST("complete-challenge-session.php")
    @FormUrlEncoded
    fun completeChallengeSession(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("session_id") sessionId: Int,
        @Field("user_challenge_id") userChallengeId: Int,
        @Field("is_session_intro") sessionIntro: Int
    ): Call<BaseResponse>?

    @POST("add-user-challenge.php")
    @FormUrlEncoded
    fun addUserChallenge(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String,
        @Field("challenge_id") challengeId: Int,
        @Field("set_reminder") isReminderSet: Int,
        @Field("notification_epoch") reminderEpochTime: Long,
        @Field("user_signature") signatureUrl: String
    ): Call<BaseResponse>?

    @POST("fetch-challenge-intro.php")
    @FormUrlEncoded
    fun fetchChallengeIntro(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?
    ): Call<IntroModel>?

    @FormUrlEncoded
    @POST("fetch-challenge.php")
    suspend fun fetchChallenge(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("challenge_id") challengeId: Int?,
    ): Challenge

    /**
     * The user challenge ID goes out under the bare field name id. When that ID is null the field
     * is dropped and only the identity pair remains.
     */
    @FormUrlEncoded
    @POST("delete-user-challenge.php")
    fun deleteUserChallenge(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("id") userChallengeId: Int?
    ): Call<BaseResponse>?

    @POST("edit-challenge-reminder.php")
    @FormUrlEncoded
    fun editChallengeReminder(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("user_challenge_id") userChallengeId: Int,
        @Field("set_reminder") isReminderSet: Int,
        @Field("notification_epoch") epochTime: Long
    ): Call<BaseResponse>?

    @POST("update-user-challenge-signature.php")
    @FormUrlEncoded
    fun updateUserChallengeSignature(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("user_signature") signatureUrl: String?,
        @Field("user_challenge_id") userChallengeId: Int
    ): Call<BaseResponse>?

    @POST("save-notification-token.php")
    @FormUrlEncoded
    fun saveNotificationToken(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("token") token: String?
    ): Call<BaseResponse?>?

    @FormUrlEncoded
    @POST("send-session-feedback.php")
    fun sendSessionFeedback(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("session_id") sessionId: Int,
        @Field("start_stress") startStress: Int,
        @Field("end_stress") endStress: Int,
        @Field("app_version") appVersion: Int,
        @Field("feedback_text") feedbackText: String?,
        @Field("is_quick_tap") isQuickTap: Int,
        @Field("timezone") timezone: String?
    ): Call<BaseResponse>?

    @FormUrlEncoded
    @POST("send-request.php")
    fun sendRequest(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("message") message: String?,
        @Field("app_version") appVersion: Int,
        @Field("timezone") timezone: String?
    ): Call<BaseResponse>?

    @FormUrlEncoded
    @POST("delete-social-account.php")
    suspend fun deleteSocialAccount(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("account_type") accountType: Int,
        @Field("timezone") timezone: String?
    ): User

    /**
     * Returns a Call whose body type is nullable. After execute, body() is also null for a non-2xx
     * reply, so callers check both the status and the body.
     */
    @POST("fetch-user-analytics.php")
    @FormUrlEncoded
    fun fetchUserAnalytics(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?
    ): Call<AmplitudeUserProps?>

    /**
     * Sends neither a user ID nor a token, only the email and timezone.
     */
    @POST("forgot-password.php")
    @FormUrlEncoded
    fun forgotPassword(
        @Field("email") email: String?,
        @Field("timezone") timezone: String?
    ): Call<BaseResponse?>?

    @FormUrlEncoded
    @POST("delete-recent-search.php")
    fun deleteRecentSearch(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?,
        @Field("user_recent_search_id") recentSearchId: String?
    ): Call<BaseResponse>?

    @FormUrlEncoded
    @POST("v2/users/fetch-favorites.php")
    suspend fun fetchFavorites(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?
    ): ListResponse<TappingMedia>

    /**
     * Has the same v2 request and ListResponse of TappingMedia result as fetchFavorites, differing
     * only in endpoint. Errors throw because the list is not wrapped in Response.
     */
    @FormUrlEncoded
    @POST("v2/users/fetch-recents.php")
    suspend fun fetchRecents(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?
    ): ListResponse<TappingMedia>

    /**
     * Audiobooks are parsed as Category elements, the same type fetchUserCategories returns, so
     * both replies must fit that shape.
     */
    @FormUrlEncoded
    @POST("fetch-audiobooks.php")
    fun fetchAudiobooks(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?
    ): Call<ListResponse<Category>?>

    /**
     * Every field is nullable, so any progress value left null is absent from the form rather than
     * sent empty. For example, chapterSec = 90 with chapterCompleted = null sends chapter_sec=90
     * and no chapter_completed field. Declaring user_token last does not change the field names
     * sent.
     */
    @FormUrlEncoded
    @POST("add-audiobook-progress.php")
    suspend fun addAudiobookProgress(
        @Field("requesting_user_id") userId: Int?,
        @Field("subcategory_id") subCategoryId: Int?,
        @Field("subcategory_progress") subCategoryProgress: Int?,
        @Field("session_id") sessionId: Int?,
        @Field("session_progress") sessionProgress: Int?,
        @Field("chapter_sec") chapterSec: Int?,
        @Field("chapter_completed") chapterCompleted: Int?,
        @Field("user_token") userToken: String?,
    ): Response<AudiobookProgressResponse>

    /**
     * Always carries is_quick_tap, set to whatever number the caller passes, since that parameter
     * is a non-null Int.
     */
    @FormUrlEncoded
    @POST("v2/library/fetch-library.php")
    suspend fun fetchLibrary(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("is_quick_tap") isQuickTap: Int
    ) : Response<LibraryContent>

    /**
     * The body is parsed directly as a list of CardDeckResponse, not through a ListResponse
     * wrapper.
     */
    @FormUrlEncoded
    @POST("app/decks/fetch-all-decks.php")
    suspend fun fetchAllDecks(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?
    ) : Response<List<CardDeckResponse>>

    /**
     * id is non-null, so each call names exactly one deck. The result type CardDeckApiResponse
     * differs from the CardDeckResponse elements returned by fetchAllDecks.
     */
    @FormUrlEncoded
    @POST("app/decks/fetch-one-deck.php")
    suspend fun fetchOneDeck(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("id") id: Int,
    ) : Response<CardDeckApiResponse>

    /**
     * Has the same shape as fetchOneDeck, but the id names a card and the path sits under
     * app/decks/cards/.
     */
    @FormUrlEncoded
    @POST("app/decks/cards/fetch-one-card.php")
    suspend fun fetchOneCard(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("id") id: Int,
    ) : Response<CardApiResponse>

    /**
     * Paired with removeCardFavorite: both send card_id with the identity pair and differ only in
     * endpoint, so the caller toggles a favorite by choosing which method to call.
     */
    @POST("app/decks/cards/add-card-favorite.php")
    @FormUrlEncoded
    suspend fun addCardFavorite(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("card_id") cardId: Int
    ): Response<BaseResponse>

    /**
     * Mirrors addCardFavorite, and its result is read from the Response status.
     */
    @POST("app/decks/cards/remove-card-favorite.php")
    @FormUrlEncoded
    suspend fun removeCardFavorite(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("card_id") cardId: Int
    ): Response<BaseResponse>

    /**
     * Unlike the favorite calls, the reply is parsed as CardViewResponse rather than BaseResponse.
     */
    @POST("app/decks/cards/add-card-view.php")
    @FormUrlEncoded
    suspend fun addCardView(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("card_id") cardId: Int
    ): Response<CardViewResponse>

    /**
     * Returns the same AgeVerificationApiResponse type as addOrEditAgeVerification, so reads and
     * writes can share one parsing path.
     */
    @POST("app/user/fetch-age-verification.php")
    @FormUrlEncoded
    suspend fun fetchAgeVerification(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?
    ): Response<AgeVerificationApiResponse>

    /**
     * The four non-null String fields are always sent, while stateRegion, deviceId and appVersion
     * drop out when null. app_version is a String here, whereas sendSessionFeedback and
     * sendRequest send it as an Int.
     */
    @POST("app/user/add-n-edit-age-verification.php")
    @FormUrlEncoded
    suspend fun addOrEditAgeVerification(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("age_range") ageRange: String,
        @Field("consent_status") consentStatus: String,
        @Field("verification_source") verificationSource: String,
        @Field("verification_method") verificationMethod: String,
        @Field("state_region") stateRegion: String?,
        @Field("device_id") deviceId: String?,
        @Field("app_version") appVersion: String?
    ): Response<AgeVerificationApiResponse>

    /**
     * isFavorite is a Boolean, which Retrofit's built-in string conversion sends as the text true
     * or false, unlike the Int flags used elsewhere in this interface.
     */
    @POST("v2/users/update-favorite.php")
    @FormUrlEncoded
    suspend fun updateFavorite(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("item_type") itemType: String,
        @Field("item_id") itemId: Int,
        @Field("is_favorite") isFavorite: Boolean
    ): Response<BaseResponse>

    /**
     * subcategoryId, startStress and endStress are optional and vanish when null; every other
     * field is always sent. For example, a completed play with no stress ratings sends
     * session_completed=true, no start_stress or end_stress, and timestamp as the decimal digits
     * of the Long.
     */
    @POST("v2/users/add-item-play.php")
    @FormUrlEncoded
    suspend fun addItemPlay(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("item_id") itemId: Int,
        @Field("category_id") categoryId: Int,
        @Field("subcategory_id") subcategoryId: Int?,
        @Field("start_stress") startStress: Int?,
        @Field("end_stress") endStress: Int?,
        @Field("seconds_meditated") secondsMeditated: Int,
        @Field("session_completed") sessionCompleted: Boolean,
        @Field("item_type") itemType: String,
        @Field("timestamp") timestamp: Long
    ): Response<BaseResponse>

    /**
     * page and pageSize are non-null, so every request names one page. The reply is a
     * PagedApiResponse of Progress, and the caller changes page to load further results.
     */
    @FormUrlEncoded
    @POST("v2/users/fetch-my-progress.php")
    suspend fun fetchMyProgress(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("page") page: Int,
        @Field("page_size") pageSize: Int
    ): Response<PagedApiResponse<Progress>>

    /**
     * Both the list and its elements are typed as nullable, so callers must handle a null body as
     * well as null reasons inside it.
     */
    @POST("fetch-all-cancellation-reasons.php")
    @FormUrlEncoded
    fun fetchAllCancellationReasons(
        @Field("requesting_user_id") userId: Int?,
        @Field("user_token") userToken: String?
    ): Call<ListResponse<CancelReason?>?>

    /**
     * userId is required, while attribution_value and age_range are optional and omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("app/user/save-attribution.php")
    suspend fun saveAttribution(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("attribution_value") attributionValue: String?,
        @Field("age_range") ageRange: String?
    ): Response<AttributionSaveResponse>

    /**
     * Unlike saveAttribution, this sits under v2/users/ and sends an os Int instead of attribution
     * values. Both methods return Response, so failures are read from the status.
     */
    @FormUrlEncoded
    @POST("v2/users/fetch-attribution.php")
    suspend fun fetchAttribution(
        @Field("requesting_user_id") userId: Int,
        @Field("user_token") userToken: String?,
        @Field("os") os: Int,
    ): Response<AttributionFetchResponse>

    /**
     * The Kotlin sessionId goes out as quick_tap_id, and a null value drops that field. The
     * declared return type is a nullable Response.
     */
    @FormUrlEncoded
    @POST("fetch-one-quick-tap-session.php")
    suspend fun fetchOneQuickTapSession(
        @Field("user_token") userToken: String?,
        @Field("requesting_user_id") userId: Int?,
        @Field("quick_tap_id") sessionId: Int?,
    ): Response<QuickTap>?

    @FormUrlEncoded
    @POST("fetch-promo-banners.php")
    suspend fun fetchPromoBanners(
        @Field("timezone") timezone: String?,
        @Field("is_winback") isWinback: Boolean
    ): ListResponse<PromoBanners>
}
