package com.briroria.tappingsolution.managers

import android.util.Log
import androidx.core.content.edit
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.json.Resource
import logging.CrashLogger
import scopes.AppCoroutineScope
import serialization.CacheSerializer
import callbacks.BooleanCallback
import callbacks.enqueue
import com.briroria.tappingsolution.enums.onboarding.SocialAccountTypeEnum
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.models.amplitude.AmplitudeUserProps
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.TimeZone
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.network.UserPreferenceHolder
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class UserManager2(
    private val authenticatedService: TappingApi,
    private val unauthenticatedService: TappingApi,
    private val userPreferenceManager: UserPreferenceManager,
    private val tokenProvider: UserPreferenceHolder,
    @JvmField val brazeManager: BrazeManager?,
    private val analyticsTracker: AmplitudeTracker?,
    @JvmField val crashlytics: CrashLogger?,
    private val googleHealthUseCase: IsHealthConnectedUseCase,
    @JvmField val scope: AppCoroutineScope,
) {

    private val deviceInfo = CardShareUtils()
    @JvmField val trackedUserIds = mutableSetOf<Int>()

    private val userState = MutableStateFlow<User?>(null)
    val userFlow: StateFlow<User?> = userState.asStateFlow()

    private val tokenState = MutableStateFlow<String?>(null)
    val tokenFlow: StateFlow<String?> = tokenState.asStateFlow()

    private val userIdState = MutableStateFlow(0)
    val userIdFlow: StateFlow<Int> = userIdState.asStateFlow()

    private suspend fun isHealthConnected(): Boolean {
        return try {
            // Any failure or exception from the use case counts as not connected.
            googleHealthUseCase().getOrElse { false }
        } catch (exception: Exception) {
            false
        }
    }

    fun syncAppVersion(syncOnly: Boolean) {
        val currentUser = getCurrentUser()
        // The version update is sent only when the stored user's version differs from this one,
        // and always when no user is stored.
        if (currentUser?.versionNumber != "4.14.0") {
            val call = authenticatedService.updateUserVersion(
                userIdState.value,
                tokenFlow.value,
                "4.14.0",
                deviceInfo.getDeviceInfo(),
                2,
            )
            call?.enqueue(UserRefreshCallback(this, syncOnly))
        }
    }

    fun clearToken() {
        // Clears both storage and memory; clearing only memory would let loadStoredState bring the
        // token back.
        tokenProvider.userPreferenceManager.sharedPreferences.edit {
            remove("token")
        }
        tokenState.value = null
    }

    /**
     * Signs in with email and password (user-login). On success UserLoginCallback stores the
     * user, records the app open and syncs the app version; a reply without a user is an error.
     */
    fun login(email: String, password: String, callback: UserCallback) {
        unauthenticatedService.userLogin(email, password, 2, TimeZone.getDefault().id)
            ?.enqueue(UserLoginCallback(callback, this, 0))
    }

    /**
     * Creates an email account (user-signup; CredentialsViewModel.createAccount). As with login,
     * UserLoginCallback stores the new user before success is reported.
     */
    fun createAccount(email: String, password: String, name: String, callback: UserCallback) {
        unauthenticatedService.userSignup(name, email, password, 0, TimeZone.getDefault().id)
            ?.enqueue(UserLoginCallback(callback, this, 0))
    }

    /** Signs in (or signs up) with the Facebook profile and its access token (facebook-login). */
    fun loginWithFacebook(name: String, email: String, fbId: String, dpUrl: String, token: String, callback: UserCallback) {
        unauthenticatedService.facebookLogin(name, email, fbId, dpUrl, token, 2, TimeZone.getDefault().id)
            ?.enqueue(UserLoginCallback(callback, this, 1))
    }

    /**
     * Signs in (or signs up) with a Google credential (google-oauth-login). A credential without
     * its Google id, ID token or account id is refused before any request; the stored email is
     * the user's Google OAuth id.
     */
    fun loginWithGoogle(account: GoogleIdTokenCredential, callback: UserCallback) {
        val googleId = account.data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
        val profilePictureUrl = account.profilePictureUri?.toString() ?: ""
        when {
            googleId.isNullOrEmpty() -> return callback.onError(Error("Invalid Google account data: Missing Google ID"))
            account.idToken.isEmpty() -> return callback.onError(Error("Invalid Google account data: Missing ID token"))
            account.id.isEmpty() -> return callback.onError(Error("Invalid Google account data: Missing account ID"))
        }
        unauthenticatedService.googleOauthLogin(account.id, googleId, account.displayName ?: googleId, account.idToken, profilePictureUrl)
            ?.enqueue(UserLoginCallback(callback, this, 2))
    }

    /**
     * Runs once a sign-in reply has been stored (UserLoginCallback): the app open of the signed-in
     * user is recorded (once per user and process, as at app start), and AppOpenTrackCallback
     * then sends the user's analytics figures.
     */
    fun onUserLoggedIn() {
        trackUserAppOpen()
    }

    /**
     * Forgets the signed-in account on this device: its token, the stored user and its id, so
     * the app starts from the landing screen again.
     */
    fun logout() {
        clearToken()
        clearCurrentUser()
        userIdState.value = 0
        trackedUserIds.clear()
    }

    fun clearCurrentUser() {
        userPreferenceManager.sharedPreferences.edit {
            remove("CURRENT_USER")
        }
        userState.value = null
    }

    suspend fun disconnectSocialAccount(socialType: SocialAccountTypeEnum): Resource<*> {
        return try {
            // The network call runs on the IO dispatcher; any failure, including in
            // updateCurrentUser, gives the fixed retry message.
            val disconnectResponse = withContext(Dispatchers.IO) {
                authenticatedService.deleteSocialAccount(
                    userIdFlow.value,
                    tokenFlow.value,
                    socialType.enumValue,
                    java.util.TimeZone.getDefault().id
                )
            }

            updateCurrentUser(disconnectResponse, syncOnly = false)
            Resource.create(socialType)
        } catch (t: Throwable) {
            Resource.error("Unable to disconnect your ${socialType.displayName()} account. Please try again later")
        }
    }

    suspend fun fetchInterests(): Resource<*> {
        return try {
            val response = authenticatedService.fetchUserCategories(
                userIdFlow.value,
                tokenFlow.value,
                deviceInfo.getDeviceInfo()
            )

            // A missing body or missing list gives an empty list, not an error.
            Resource.create<List<Category>>(response.body()?.objects ?: emptyList())
        } catch (t: Throwable) {
            Resource.error(t.message.orEmpty())
        }
    }

    /**
     * Checks whether the user data is loaded.
     */
    fun isUserLoaded(): Boolean {
        // Loads stored state first, so this is also true after a restart when a user was saved
        // earlier.
        loadStoredState()
        return userFlow.value != null
    }

    /** A user is signed in on this device when one is stored (see isUserLoaded). */
    fun isLoggedIn(): Boolean = isUserLoaded()

    /** Whether the user has premium access (the subscription state the billing manager stores). */
    fun isSubscribed(): Boolean = userPreferenceManager.isUserPremium()

    /** The same as [isSubscribed], under the name the list screens call. */
    fun isPremiumUser(): Boolean = isSubscribed()

    /** Whether the user has no subscription (the see-all lists' free limits apply). */
    fun isFreeUser(): Boolean = !isSubscribed()

    /**
     * Run at app start for a signed-in user (MyApp): the profile is fetched again and the app
     * open is recorded, once per user and process (trackUserAppOpen).
     */
    fun refreshUserData() {
        refreshUser()
        trackUserAppOpen()
    }

    /** [getCurrentUser] under the name the player settings page calls. */
    fun getUser(): User? = getCurrentUser()

    fun getCurrentUser(): User? {
        loadStoredState()
        return userState.value
    }

    fun isOnboardingComplete(): Boolean {
        val currentUser = getCurrentUser() ?: return false
        return userPreferenceManager.isUserPremium()
    }

    /**
     * Fills each value from storage only while it is still empty (null user, null or empty token,
     * id 0), so values already held in memory always win over stored ones.
     */
    private fun loadStoredState() {
        if (userState.value == null) {
            userState.value = AppUtils.getCurrentUser(userPreferenceManager.sharedPreferences)
        }

        if (tokenState.value.isNullOrEmpty()) {
            tokenState.value = tokenProvider.userPreferenceManager.getUserToken()
        }

        if (userIdState.value == 0) {
            userIdState.value = userPreferenceManager.getUserId()
        }
    }

    fun requestPasswordReset(email: String, callback: BooleanCallback) {
        val call = unauthenticatedService.forgotPassword(
            email,
            deviceInfo.getDeviceInfo()
        )
        call?.enqueue(MultiResponseCallback(callback, 2))
    }

    suspend fun saveInterests(selectedInterests: List<Category>): Resource<*> {
        return try {
            val interestIds = selectedInterests.map { it.categoryId }
            val interestsJson = CacheSerializer.gson.toJson(interestIds)

            val response = authenticatedService.pickCategory(
                interestsJson,
                userIdFlow.value,
                tokenFlow.value,
                deviceInfo.getDeviceInfo(),
            )

            val selectedInterestTitles = selectedInterests.map { it.categoryTitle }
            brazeManager?.addCustomAttributeArray("Selected Interests", selectedInterestTitles)
            // Marks the cached user and then persists it; with syncOnly false this also starts a
            // refetch.
            getCurrentUser()?.interestSelected = true
            updateCurrentUser(getCurrentUser(), false)

            // A non-2xx response still gives a success Resource holding false; only thrown errors
            // give an error Resource.
            Resource.create(response.isSuccessful)
        } catch (t: Throwable) {
            Resource.error(t.message.orEmpty())
        }
    }

    /**
     * This method is for updating local user data
     * @param user user to be replaced
     */
    fun updateCurrentUser(user: User?, syncOnly: Boolean = false) {
        if (user != null) {
            user.userId?.let {
                userIdState.value = it
            }

            val currentToken = tokenFlow.value
            // A token is stored only when none is held yet, so a user object from the server never
            // replaces an existing token; a user with no token stores an empty string.
            if (currentToken.isNullOrEmpty()) {
                val newToken = user.userToken.orEmpty()
                tokenProvider.userPreferenceManager.sharedPreferences.edit {
                    putString("token", newToken)
                }
                tokenState.value = newToken
            }

            userState.update { user }

            userPreferenceManager.sharedPreferences.edit {
                putString("CURRENT_USER", CacheSerializer.gson.toJson(user))
            }

            // An id of 0 means no user id is known yet and is not sent to Amplitude.
            if (userIdState.value != 0) {
                analyticsTracker?.amplitude?.setUserId(userIdState.value.toString())
            }

            // When syncOnly is false, every local update also starts a fresh fetch of the user's
            // analytics from the server.
            if (!syncOnly) {
                fetchCurrentUserInfo()
            }

            updateBrazeUserAttributes()
        }
    }

    fun trackUserAppOpen() {
        val userId = userIdFlow.value

        // Prevent duplicate calls for the same user in the same session
        if (userId <= 0 || userId in trackedUserIds) {
            return
        }

        // Mark as tracked before making the API call
        trackedUserIds.add(userId)

        val appOpenCall = authenticatedService.addUserAppOpen(userId, tokenFlow.value)

        // On a null call the id is removed again so a later call can retry, and the user info is
        // refreshed instead.
        if (appOpenCall == null) {
            Log.e("UserManager", "trackUserAppOpen: API call returned null for user $userId, allowing retry")
            trackedUserIds.remove(userId)
            fetchCurrentUserInfo()
            return
        }

        appOpenCall.enqueue(AppOpenTrackCallback(userId, this))
    }

    fun fetchCurrentUserInfo() {
        val userId = userIdFlow.value

        val userRewardsCall = authenticatedService.fetchUserAnalytics(userId, tokenFlow.value)
        userRewardsCall.enqueue(AmplitudeUpdateCallback(0, this))
    }

    fun refreshUser() {
        val userProfileCall = authenticatedService.fetchUserProfile(
            userIdState.value,
            userIdState.value,
            tokenFlow.value,
            deviceInfo.getDeviceInfo()
        )
        userProfileCall?.enqueue(AmplitudeUpdateCallback(1, this))
    }

    /**
     * The coroutine AmplitudeUpdateCallback launches with the user's analytics figures: they go to
     * Amplitude as user properties, with whether Health Connect is connected.
     */
    suspend fun updateAmplitudeUserData(props: AmplitudeUserProps) {
        analyticsTracker?.updateUserProperties(props, isHealthConnected())
    }

    fun updateBrazeUserAttributes() {
        getCurrentUser()?.let { currentUser ->
            brazeManager?.setCustomUserAttribute(
                "total # meditation sessions",
                currentUser.userTotalSessions
            )
            brazeManager?.setCustomUserAttribute(
                "Current Tapping Streak",
                currentUser.userNumTappedDaysInRow
            )
        }
    }

    suspend fun updateEmail(email: String, password: String): Resource<*> {
        return try {
            val copy = authenticatedService.updateEmailPassword(
                userIdFlow.value,
                tokenFlow.value,
                email,
                password,
                deviceInfo.getDeviceInfo()
            )

            updateCurrentUser(copy, syncOnly = false)

            Purchases.sharedInstance.setEmail(email)

            Resource.create(copy)
        } catch (t: Throwable) {
            Resource.error(t.message.orEmpty())
        }
    }

    /** Email setup for an account signed in through [accountType]'s provider: its own email and password (update-email-password). */
    suspend fun linkEmailPassword(accountType: String, email: String, password: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
        report(updateEmail(email, password), onSuccess) { onError(it.message.orEmpty()) }

    /** Edit profile's password reset (forgot-password). */
    fun resetPassword(email: String, callback: BooleanCallback) = requestPasswordReset(email, callback)

    /** Edit profile's save (edit-profile): onSuccess, or onError with the backend's reason. */
    suspend fun updateUserData(email: String, fullName: String, onSuccess: () -> Unit, onError: (Error) -> Unit) =
        report(updateUser(email, fullName), onSuccess, onError)

    /** Edit profile's disconnect of a linked Facebook or Google account (delete-social-account). */
    suspend fun disconnectFromFacebook(onSuccess: () -> Unit, onError: (Error) -> Unit) =
        report(disconnectSocialAccount(SocialAccountTypeEnum.FACEBOOK), onSuccess, onError)

    suspend fun disconnectFromGoogle(onSuccess: () -> Unit, onError: (Error) -> Unit) =
        report(disconnectSocialAccount(SocialAccountTypeEnum.GOOGLE), onSuccess, onError)

    /** Hands a result to the screen's callbacks on the main thread. */
    private suspend fun report(result: Resource<*>, onSuccess: () -> Unit, onError: (Error) -> Unit) =
        withContext(Dispatchers.Main) {
            if (result.status == com.briroria.tappingsolution.network.utils.Status.SUCCESS) onSuccess()
            else onError(Error(result.message))
        }

    suspend fun updateUser(email: String, fullName: String): Resource<*> {
        return try {
            val updateUser = User(getCurrentUser())
            updateUser.userEmail = email
            updateUser.userFullName = fullName

            val response = authenticatedService.editProfile(
                userIdFlow.value,
                tokenFlow.value,
                CacheSerializer.gson.toJson(updateUser),
                deviceInfo.getDeviceInfo()
            )
            // The cached user is changed only from the response values, not from the values that
            // were sent.
            if (response != null) {
                getCurrentUser()?.let {
                    it.userFullName = response.userFullName
                    it.userEmail = response.userEmail
                }
                updateCurrentUser(getCurrentUser(), syncOnly = false)
                Purchases.sharedInstance.setEmail(response.userEmail)
                Purchases.sharedInstance.setDisplayName(response.name)
            }

            Resource.create(true)
        } catch (t: Throwable) {
            Resource.error(
                message = if (t is HttpException && t.response()?.errorBody() != null) {
                    try {
                        JSONObject(t.response()?.errorBody()?.string().orEmpty()).getString("message")
                    } catch (exception: Exception) {
                        t.message.orEmpty()
                    }
                } else {
                    t.message.orEmpty()
                }

            )
        }
    }

    companion object {
        val facebookReadPermissions = listOf("public_profile", "email")
    }
}
