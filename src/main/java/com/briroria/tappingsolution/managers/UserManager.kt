/*
 * Keeps the signed-in user, auth token and user id in three StateFlows and loads them lazily from
 * UserPreferenceManager and TokenProvider through ensureUserLoaded, which the user getter calls.
 * Sign-in and sign-up calls go through the unauthenticated client, and a non-null User reply goes
 * to updateUserState, which sets the id, stores the token only if none is held yet, saves the user
 * and pushes it to analytics. Other requests read the id and token straight from the flows, so
 * they need a prior load or sign-in, or they send 0 and null. Callback methods report through
 * ApiCallback, and suspend methods wrap results in Resource. Static callers get the Hilt singleton
 * through an entry point.
 */
package com.briroria.tappingsolution.managers

import android.content.Context
import callbacks.ApiCallback
import callbacks.ResponseCallback
import callbacks.enqueue
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.BrazeManager
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.onboarding.SocialAccountTypeEnum
import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.amplitude.AmplitudeUserProps
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.TSService as ApiService2
import com.briroria.tappingsolution.network.TokenProvider
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import com.briroria.tappingsolution.utils.AppUtils
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.revenuecat.purchases.Purchases
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import di.EntryPointResolver
import googleauth.GoogleAccount
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import reporting.CrashReporter
import resource.Resource

/**
 * The Braze, Amplitude, crash reporter and health use-case collaborators are nullable and are
 * skipped through safe calls when absent; ioScope only runs the health check in
 * updateAmplitudeUserData.
 */
class UserManager(
    private val authenticatedApi: ApiService2,
    private val unauthenticatedApi: ApiService2,
    private val userPreferences: UserPreferenceManager,
    private val tokenProvider: TokenProvider,
    private val userAnalytics: BrazeManager?,
    private val analyticsTracker: AmplitudeManager?,
    private val crashReporter: CrashReporter?,
    private val healthConnectedUseCase: IsHealthConnectedUseCase?,
    private val ioScope: CoroutineScope
) {

    /**
     * androidId() from this object is sent as the device id with most requests.
     */
    private val deviceIdProvider = AppUtils

    /**
     * Public state flows
     */
    private val _userFlow = MutableStateFlow<User?>(null)
    /**
     * Starts null and is written only by ensureUserLoaded, updateUserState and clearUser.
     */
    val userFlow: StateFlow<User?> = _userFlow.asStateFlow()

    private val _tokenFlow = MutableStateFlow<String?>(null)
    /**
     * Null until loadToken or saveToken runs, and reset to null by clearToken.
     */
    val tokenFlow: StateFlow<String?> = _tokenFlow.asStateFlow()

    private val _userIdFlow = MutableStateFlow(0)
    /**
     * 0 means no id loaded; ensureUserLoaded treats 0 as missing and reads the stored id again.
     */
    val userIdFlow: StateFlow<Int> = _userIdFlow.asStateFlow()

    /**
     * Auth state helpers
     */
    val isLoggedIn: Boolean get() = user != null

    /**
     * Compares the flag with 0, so any other value counts as connected, including null when no
     * user is loaded; the Facebook and Google getters below follow the same rule.
     */
    val isEmailConnected: Boolean
        get() {
            val urlVal = user?.emailAuth
            return urlVal != 0
        }

    val isFacebookConnected: Boolean
        get() {
            val urlVal = user?.facebookAuth
            return urlVal != 0
        }

    val isGoogleConnected: Boolean
        get() {
            val urlVal = user?.googleAuth
            return urlVal != 0
        }

    /**
     * Yields false when the use case is absent, when its result is a failure, or when invoking it
     * throws.
     */
    private suspend fun isHealthConnected(): Boolean =
        try {
            healthConnectedUseCase?.invoke()?.getOrDefault(false) ?: false
        } catch (e: Exception) {
            false
        }

    /**
     * The getter reports false while no user is loaded, but the setter writes the preference
     * whether or not a user is present.
     */
    var isHealthPreferenceEnabled: Boolean
        get() = if (user != null) userPreferences.isAvailable() else false
        set(value) { userPreferences.setAvailable(value) }

    /**
     * Static access
     */
    companion object {
        /**
         * JvmStatic lets Java call this as a static method; it goes through fromContext with the
         * app context.
         */
        @JvmStatic
        fun getInstance(): UserManager {
                LogInstrumentation.d(
                    "UserManager",
                    "getInstance() delegating to Hilt EntryPoint (parameters ignored)"
                )
                return fromContext(MyApp.appContext())
            }

        /** Returns the Hilt-managed instance through its EntryPoint */
        fun fromContext(context: Context): UserManager {
            // Any lookup failure is rethrown as IllegalStateException with the first error as its
            // cause, so callers handle one exception type.
            return try {
                // SingletonComponent entry points are resolved from the application context, so
                // any Context passed in is reduced to it.
                val appContext = context.applicationContext
                val entryPoint = EntryPointResolver.resolve(appContext, UserManagerEntryPoint::class.java)
                LogInstrumentation.d("UserManager", "Returning Hilt-managed UserManager instance via EntryPoint")
                entryPoint.getUserManager()
            } catch (e: Exception) {
                LogInstrumentation.e(
                    "UserManager",
                    "Failed to get UserManager from Hilt EntryPoint",
                    e
                )
                throw IllegalStateException(
                    "Hilt not properly initialized. Ensure @HiltAndroidApp is applied to your Application class.",
                    e
                )
            }
        }

        /**
         * JvmField exposes the list to Java as a plain static field instead of a getter.
         */
        @JvmField
        val FACEBOOK_PERMISSIONS: List<String> = listOf(
            "public_profile",
            "email"
        )
    }

    /**
     * Hilt EntryPoint for looking up the UserManager
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface UserManagerEntryPoint {
        /**
         * fromContext calls this to obtain the singleton-scoped instance.
         */
        fun getUserManager(): UserManager
    }

    /**
     * Loads the user, token and user id from local storage when they are not loaded yet.
     */
    fun ensureUserLoaded() {
        // Fills only an empty slot, so a user set in memory by updateUserState is never replaced
        // by the stored copy.
        if (_userFlow.value == null) {
            _userFlow.value = userPreferences.user
        }

        // An empty token counts as missing, so it is read again from the provider on every call
        // until a non-empty one is held.
        if (_tokenFlow.value.isNullOrEmpty()) loadToken()
        if (_userIdFlow.value == 0) loadUserId()
    }

    val user: User?
        get() {
            // Every read can touch storage until a user is loaded; isLoggedIn,
            // isHealthPreferenceEnabled and updateAppVersion all go through this getter.
            ensureUserLoaded()
            return _userFlow.value
        }

    val isUserLoaded: Boolean
        get() {
            ensureUserLoaded()
            return userFlow.value != null
        }

    /** The signed-in client, the user's id and token, as MessagesService sends its push token. */
    val service: ApiService2
        get() = authenticatedApi
    /**
     * userId and token read the flows without calling ensureUserLoaded, so before any load they
     * return 0 and null.
     */
    val userId: Int
        get() = userIdFlow.value
    val token: String?
        get() = tokenFlow.value

    // ================= Auth API =================
    fun signIn(email: String?, password: String?, callback: ApiCallback) {

        // Runs asynchronously, and the callback gets exactly one onError or onSuccess call per
        // request.
        unauthenticatedApi.signIn(
            email,
            password,
            2,
            deviceIdProvider.androidId()
        )?.enqueue(object : ResponseCallback() {
            override fun onError(e: Error?) {
                callback.onError(e)
            }

            override fun onResponse(response: BaseResponse?) {
                // The reply is treated as a User; a null reply goes to the error path below.
                handleUser(response as User?)
            }

            fun handleUser(user: User?) {
                if (user == null) {
                    callback.onError(Error("Unknown error"))
                    return
                }

                // The state must be set first, because refreshUser and updateAppVersion read the
                // new id and token from the flows.
                updateUserState(user)
                // Only sign-in triggers this extra refresh; the other login paths skip it.
                refreshUser()
                updateAppVersion(false)
                callback.onSuccess(user)
            }
        })
    }

    /**
     * Follows the same flow as signIn but sends 0 where signIn sends 2 and does not refresh the
     * user afterwards.
     */
    fun createAccount(email: String, password: String, name: String, callback: ApiCallback) {
        unauthenticatedApi.createAccount(
            name,
            email,
            password,
            0,
            deviceIdProvider.androidId()
        )?.enqueue(object : ResponseCallback() {
            override fun onError(e: Error?) {
                callback.onError(e)
            }

            override fun onResponse(response: BaseResponse?) {
                handleUser(response as User?)
            }

            fun handleUser(user: User?) {
                if (user == null) {
                    callback.onError(Error("Unknown error"))
                    return
                }

                updateUserState(user)
                updateAppVersion(false)
                callback.onSuccess(user)
            }
        })
    }

    fun loginWithFacebook(
        name: String,
        email: String,
        fbId: String,
        dpUrl: String,
        token: String,
        callback: ApiCallback
    ) {
        // Passes the Facebook profile fields and access token through unchanged; success handling
        // matches createAccount.
        unauthenticatedApi.loginWithFacebook(
            name,
            email,
            fbId,
            dpUrl,
            token,
            2,
            deviceIdProvider.androidId()
        )?.enqueue(object : ResponseCallback() {
            override fun onError(e: Error?) {
                callback.onError(e)
            }

            override fun onResponse(response: BaseResponse?) {
                handleUser(response as User?)
            }

            fun handleUser(user: User?) {
                if (user == null) {
                    callback.onError(Error("Unknown error"))
                    return
                }

                updateUserState(user)
                updateAppVersion(false)
                callback.onSuccess(user)
            }
        })
    }

    /**
     * All checks run before any request, and each failed check reports one error and returns
     * without calling the server.
     */
    fun loginWithGoogle(account: GoogleAccount, callback: ApiCallback) {
        LogInstrumentation.d("UserManager", "Starting Google account creation")

        // Extract Google ID using the credential extras
        val googleId = account.data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
        val profilePictureUrl = account.profilePictureUri?.toString() ?: ""

        // Validate required fields
        if (googleId == null || googleId.isEmpty()) {
            LogInstrumentation.e("UserManager", "Google ID is null or empty")
            callback.onError(Error("Invalid Google account data: Missing Google ID"))
            return
        }

        if (account.idToken.isEmpty()) {
            LogInstrumentation.e("UserManager", "Google ID token is empty")
            callback.onError(Error("Invalid Google account data: Missing ID token"))
            return
        }

        if (account.id.isEmpty()) {
            LogInstrumentation.e("UserManager", "Google account.id is empty")
            callback.onError(Error("Invalid Google account data: Missing account ID"))
            return
        }

        if (account.displayName.isNullOrEmpty()) {
            LogInstrumentation.w("UserManager", "Google display name is empty, using email as fallback")
        }

        LogInstrumentation.d("UserManager", "Google account validation passed. Making API call...")
        LogInstrumentation.d("UserManager", "Account ID: ${account.id}")
        LogInstrumentation.d("UserManager", "Google ID: $googleId")
        LogInstrumentation.d("UserManager", "Display Name: ${account.displayName}")
        LogInstrumentation.d("UserManager", "Has Profile Picture: ${profilePictureUrl.isNotEmpty()}")

        // Only a null display name falls back to the Google ID; an empty name is sent as is.
        val call = unauthenticatedApi.loginWithGoogle(
            account.id,
            googleId,
            account.displayName ?: googleId,
            account.idToken,
            profilePictureUrl
        )

        call?.enqueue(object : ResponseCallback() {
            override fun onError(e: Error?) {
                LogInstrumentation.e("UserManager", "Google login API call failed: ${e?.message}")
                callback.onError(e)
            }

            override fun onResponse(response: BaseResponse?) {
                handleUser(response as User?)
            }

            fun handleUser(user: User?) {
                LogInstrumentation.d("UserManager", "Google login API call successful")
                if (user == null) {
                    LogInstrumentation.e("UserManager", "Received null user data from server")
                    callback.onError(Error("Server returned empty user data"))
                    return
                }

                LogInstrumentation.d("UserManager", "User created/found: ID=${user.userId}, isNew=${user.isUserNew}")

                // Set the user email to the google OAuth ID
                user.userEmail = user.userGoogleOauthId

                // Runs after the email overwrite, so the saved and published user carries the
                // OAuth id as its email.
                updateUserState(user)
                updateAppVersion(false)
                callback.onSuccess(user)
            }
        })
    }

    /**
     * Leaves the stored user state unchanged and hands the raw reply to onSuccess.
     */
    fun requestPasswordReset(email: String, callback: ApiCallback) {
        unauthenticatedApi.requestPasswordReset(
            email,
            deviceIdProvider.androidId()
        )?.enqueue(object : ResponseCallback() {
            override fun onError(error: Error?) {
                callback.onError(error)
            }

            override fun onResponse(response: BaseResponse?) {
                callback.onSuccess(response)
            }
        })
    }

    // ================= User Operations =================
    private fun refreshUser() {
        // Both outcomes are ignored, so this only has an effect on the server; id and token are
        // read at call time.
        authenticatedApi.refreshUser(userIdFlow.value, tokenFlow.value)
            ?.enqueue(object : ResponseCallback() {
                override fun onError(e: Error?) {}

                override fun onResponse(response: BaseResponse?) {}
            })
    }

    fun registerDeviceToken(token: String) {
        // The token argument is the push token to register, separate from the auth token sent from
        // tokenFlow; failures are dropped silently.
        authenticatedApi.registerDeviceToken(userIdFlow.value, tokenFlow.value, token)
            ?.enqueue(object : ResponseCallback() {
                override fun onError(e: Error?) {}

                override fun onResponse(response: BaseResponse?) {}
            })
    }

    private fun updateAppVersion(refresh: Boolean) {
        // Skips the request when the loaded user already has version 4.11.0; with no user loaded
        // the comparison is null against the string, so the request is sent.
        if (user?.versionNumber != "4.11.0") {
            authenticatedApi.updateAppVersion(
                userIdFlow.value,
                tokenFlow.value,
                "4.11.0",
                deviceIdProvider.androidId(),
                2
            )?.enqueue(object : ResponseCallback() {
                override fun onError(e: Error?) {}

                override fun onResponse(response: BaseResponse?) {
                    handleUser(response as User?)
                }

                fun handleUser(updatedUser: User?) {
                    // Marks the in-memory user; with refresh false the change is not saved until
                    // the next updateUserState, while loadUserProfile passes true so it is saved
                    // at once.
                    user?.versionNumber = "4.11.0"
                    if (refresh) updateUserState(user)
                }
            })
        }
    }

    /**
     * A null user is ignored, so callers can pass a nullable server reply directly.
     */
    fun updateUserState(user: User?) {
        if (user == null) return

        // A null userId keeps the previous id rather than resetting it to 0.
        user.userId?.let {
            _userIdFlow.value = it
        }

        // The token is stored only when none is held: if the flow holds "a" and the user carries
        // "b", the flow keeps "a" until clearToken runs.
        if (tokenFlow.value.isNullOrEmpty()) saveToken(user.userToken ?: "")
        _userFlow.update { user }
        userPreferences.saveUser(user)
        // Amplitude gets an id only when it is non-zero, while New Relic always gets one,
        // including "0".
        if (_userIdFlow.value != 0) {
            analyticsTracker?.setUserId(_userIdFlow.value.toString())
        }
        NewRelic.setUserId(_userIdFlow.value.toString())
        // Each state update starts another Amplitude props request and a Braze update.
        updateAmplitudeUserData()
        updateAnalyticsUser()
    }

    fun loadUserProfile() {
        // The current id is sent twice, as both the requester and the profile to fetch; failures
        // are dropped silently.
        authenticatedApi.getUserProfile(
            userIdFlow.value,
            userIdFlow.value,
            tokenFlow.value,
            deviceIdProvider.androidId()
        )?.enqueue(object : ResponseCallback() {
            override fun onError(e: Error?) {}

            override fun onResponse(response: BaseResponse?) {
                handleUser(response as User?)
            }

            fun handleUser(user: User?) {
                user?.let {
                    crashReporter?.setCustomKey("userId", it.userId.toString())
                    crashReporter?.setUserId(it.userId.toString())
                    userAnalytics?.identifyUser(it)
                    updateUserState(it)
                    // Passes true so the version marker set after the update request is also
                    // saved.
                    updateAppVersion(true)
                }
            }
        })
    }

    suspend fun fetchInterests(): Resource<List<Category?>?> {
        // The user signed in through UserManager2: read the stored id and token first.
        ensureUserLoaded()
        return try {
            val categories = authenticatedApi.getInterests(
                userIdFlow.value,
                tokenFlow.value,
                deviceIdProvider.androidId()
            )

            // A missing body or a null list both become a successful empty list, so callers cannot
            // tell them apart from a user with no categories.
            Resource.success(categories.body()?.objects ?: emptyList())
        } catch (t: Throwable) {
            // A failure with no message is reported with an empty message.
            Resource.error(t.message ?: "")
        }
    }

    suspend fun pickInterests(interestsList: List<Category>): Resource<Boolean> {
        ensureUserLoaded()
        return try {
            val gson = GsonProvider.gson()
            // The body is a JSON array of the selected category ids.
            val selectedInterests = interestsList.map { it.categoryId }
            val jsonBody = gson.toJson(selectedInterests)
            val response = authenticatedApi.pickInterests(
                jsonBody,
                userIdFlow.value,
                tokenFlow.value,
                deviceIdProvider.androidId()
            )

            // Tracking and the interestSelected flag run even if the server answers with an error
            // status; for example, a 500 reply yields success(false) with the user already marked.
            val categoryNames = interestsList.map { it.categoryTitle }
            userAnalytics?.trackInterests(categoryNames)
            user?.interestSelected = true
            updateUserState(user)
            Resource.success(response.isSuccessful)
        } catch (t: Throwable) {
            Resource.error(t.message ?: "")
        }
    }

    suspend fun updateUser(userEmail: String?, userFullName: String?): Resource<Boolean> {
        return try {
            // The edited user is built from the current user and only the email and name are
            // changed before being serialized.
            val updatedUser = User(user)
            updatedUser.userEmail = userEmail
            updatedUser.userFullName = userFullName

            val gson = GsonProvider.gson()
            val jsonBody = gson.toJson(updatedUser)
            val savedUser = authenticatedApi.updateUser(
                userIdFlow.value,
                tokenFlow.value,
                jsonBody,
                deviceIdProvider.androidId()
            )

            // Applies only the server's name and email to the held user before saving it and
            // sending them to RevenueCat; a null reply still ends in success(true).
            if (savedUser != null) {
                user?.let {
                    it.userFullName = savedUser.userFullName
                    it.userEmail = savedUser.userEmail
                }
                updateUserState(user)

                Purchases.sharedInstance.setEmail(savedUser.userEmail)
                Purchases.sharedInstance.setDisplayName(savedUser.userFullName)
            }

            Resource.success(true)
        } catch (t: Throwable) {
            Resource.error(t.message ?: "")
        }
    }

    suspend fun updateEmail(email: String?, password: String?): Resource<User?> {
        return try {
            val user = authenticatedApi.updateEmail(
                userIdFlow.value,
                tokenFlow.value,
                email,
                password,
                deviceIdProvider.androidId()
            )

            // updateUserState ignores a null reply, and RevenueCat receives the requested email
            // rather than the one the server returned.
            updateUserState(user)
            Purchases.sharedInstance.setEmail(email)
            Resource.success(user)
        } catch (t: Throwable) {
            Resource.error(t.message ?: "")
        }
    }

    // ================= Token Management =================
    fun loadToken() {
        // Replaces the flow value with whatever the provider returns, even null.
        val loadedToken = tokenProvider.loadToken()
        _tokenFlow.value = loadedToken
    }

    fun saveToken(token: String?) {
        // Writes storage first, then the flow, so observers never see a token that was not stored.
        tokenProvider.saveToken(token)
        _tokenFlow.value = token
    }

    // ================= User Management =================
    fun loadUserId() {
        // Reads the stored id; ensureUserLoaded calls this whenever the id flow holds 0.
        _userIdFlow.value = userPreferences.loadUserId()
    }

    fun clearToken() {
        tokenProvider.clearToken()
        _tokenFlow.value = null
    }

    /**
     * Clears stored preferences and the user flow only; the token and id flows keep their values
     * until cleared or reloaded.
     */
    fun clearUser() {
        userPreferences.clearAll()
        _userFlow.value = null
    }

    // ================= Amplitude / Analytics =================
    fun updateAmplitudeUserData() {
        // Failures and null props are ignored, leaving the earlier Amplitude properties in place.
        authenticatedApi.getAmplitudeUserProps(userIdFlow.value, tokenFlow.value).enqueue(object : ResponseCallback() {
            override fun onError(e: Error?) {}

            override fun onResponse(response: BaseResponse?) {
                handleProps(response as AmplitudeUserProps?)
            }

            fun handleProps(props: AmplitudeUserProps?) {
                if (props == null) return
                // isHealthConnected suspends, so it runs on ioScope, and the user is read when the
                // coroutine runs rather than when the reply arrived.
                ioScope.launch {
                    val isHealthConnected = isHealthConnected()
                    analyticsTracker?.updateUserProperties(user, props, isHealthConnected)
                }
            }
        })
    }

    fun updateAnalyticsUser() {
        // Does nothing while no user is loaded.
        user?.let {
            userAnalytics?.updateUser(it)
            userAnalytics?.updateTappedDaysInRow(it.userNumTappedDaysInRow)
        }
    }


    suspend fun disconnect(type: SocialAccountTypeEnum): Resource<SocialAccountTypeEnum> =
        try {
            // Only the request runs on the IO dispatcher; updateUserState then runs on the
            // caller's dispatcher.
            val user = withContext(Dispatchers.IO) {
                authenticatedApi.disconnectSocialAccount(
                    userIdFlow.value,
                    tokenFlow.value,
                    type.enumValue,
                    deviceIdProvider.androidId()
                )
            }
            updateUserState(user)
            Resource.success(type)
        } catch (_: Throwable) {
            // Every failure maps to one fixed message naming the account type, and the original
            // error is not passed on.
            Resource.error("Unable to disconnect your ${type.displayName()} account. Please try again later")
        }
}
