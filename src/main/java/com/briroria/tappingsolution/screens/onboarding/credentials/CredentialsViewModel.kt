/*
 * Drives the onboarding sign-in and sign-up screens. It holds the typed name, email and password,
 * their validation results and one state flow per auth path, and exposes each of them read-only to
 * observers. Google sign-in goes through the Credential Manager, first with a nonce-bearing
 * request and then a plain one, and hands the response to handleSignIn. That method sends a saved
 * password to email login and a Google ID token to the user manager. Facebook login, email login
 * and account creation each call UserManager2 with a UserCallback, and successful social logins
 * and new accounts are then logged into RevenueCatManager through loginToIap. The reset methods
 * put single flows back to their idle value so a screen can clear a result once it has handled it.
 */
package com.briroria.tappingsolution.screens.onboarding.credentials

import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker
import app.analytics.BrazeManager
import app.analytics.FirebaseEventTracker
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthResult
import app.auth.CredentialsState
import app.auth.EmailSetupMessage
import auth.ErrorMessage
import app.auth.SessionStatus
import auth.SocialSignInState
import app.auth.SyncStatus
import validation.InvalidInput
import validation.ValidInput
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.managers.UserCallback
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import app.auth.SyncStatusState
import callbacks.BooleanCallback
import com.briroria.tappingsolution.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.StringResource
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import app.credentials.CredentialHelper
import common.ResourceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.CrashLogger
import org.json.JSONException
import org.json.JSONObject
import java.security.SecureRandom
import java.util.Base64
import java.util.Locale

/**
 * Collaborators are injected through the constructor. Only firebaseAnalyticsManager is public, so
 * callers holding the view model can reach it directly.
 */
class CredentialsViewModel(
    private val userManager: UserManager2,
    private val iapManager: RevenueCatManager,
    private val analyticsManager: AmplitudeTracker,
    val firebaseAnalyticsManager: FirebaseEventTracker,
    private val appsFlyerManager: AppsFlyerTracker,
    private val marketingManager: BrazeManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val loginFacebookManager: LoginManager,
    private val resourceProvider: ResourceFactory,
) : ViewModel() {

    // Validation states
    private val nameValidationState = MutableStateFlow<EmailSetupMessage>(EmailSetupMessage.None)
    /**
     * Stays None until validateName runs, and returns to None after resetInputs. Otherwise it
     * holds an InvalidInput or a ValidInput.
     */
    val nameValidation = nameValidationState.asStateFlow()

    private val emailValidationState = MutableStateFlow<EmailSetupMessage>(EmailSetupMessage.None)
    val emailValidation = emailValidationState.asStateFlow()

    private val passwordValidationState =
        MutableStateFlow<EmailSetupMessage>(EmailSetupMessage.None)
    val passwordValidation = passwordValidationState.asStateFlow()

    // Input states
    internal val nameInputState = MutableStateFlow("")
    /**
     * The UI writes input through the internal mutable flows. The validate methods read .value at
     * call time, so a write must happen before validating or the old text is checked.
     */
    val nameInput = nameInputState.asStateFlow()

    internal val emailInputState = MutableStateFlow("")
    val emailInput = emailInputState.asStateFlow()

    internal val passwordInputState = MutableStateFlow("")
    val passwordInput = passwordInputState.asStateFlow()

    // Login states
    internal val loginState = MutableStateFlow<SessionStatus>(SessionStatus.None)
    /**
     * Email login moves Loading, then HaveLogin on success or HaveProcessed(error) on failure.
     * resetLoginState returns it to None.
     */
    val loginStateFlow = loginState.asStateFlow()

    private val socialSignInState = MutableStateFlow<SocialSignInState>(SocialSignInState.None)
    val socialSignInFlow = socialSignInState.asStateFlow()

    internal val signUpState = MutableStateFlow<SyncStatus>(SyncStatus.None)
    /**
     * Written by three paths: Google when showAlternateAuth is false, Facebook on both success and
     * error, and createAccount.
     */
    val signUpFlow = signUpState.asStateFlow()

    internal val signInState = MutableStateFlow<AuthResult>(AuthResult.None)
    /**
     * Shared by the Google and Facebook paths: either sets Succeed when showAlternateAuth is true.
     * resetFacebookLoginState clears it for both.
     */
    val signInFlow = signInState.asStateFlow()

    private val errorState = MutableStateFlow<CredentialsState>(CredentialsState.None)
    /**
     * Carries the Google path's status, not only errors. handleSignIn sets Loading here before the
     * backend call, failures set ErrorMessage, and resetGoogleLoginState restores None.
     */
    val errorFlow = errorState.asStateFlow()

    internal val freeTrialState = MutableStateFlow<UseCase>(ChallengeLoadState)
    val freeTrialFlow = freeTrialState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    /**
     * True only while loginToIap waits for RevenueCatManager's completion callback.
     */
    val loadingFlow = loadingState.asStateFlow()

    /**
     * Runs on the main dispatcher inside viewModelScope, so the request is dropped if the view
     * model is cleared.
     */
    fun signWithGoogle(context: Context, showAlternateAuth: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // The nonce request is tried first, and only a NoCredentialException falls back to
                // the plain Sign in with Google option. Any other failure, including one thrown by
                // the fallback, goes straight to the outer catch.
                val credentialResponse = try {
                    requestGoogleCredentialWithNonce(context)
                } catch (e: NoCredentialException) {
                    requestGoogleCredential(context)
                }
                handleSignIn(credentialResponse, showAlternateAuth)
            } catch (e: Exception) {
                // Also catches exceptions thrown synchronously by handleSignIn, so a parsing or
                // dispatch failure ends up as an errorState message.
                handleGoogleSignInError(e)
            }
        }
    }

    private fun handleGoogleSignInError(e: Exception) {
        Log.e(
            "CredentialsViewModel", "Error getting credential: ${e::class.java.simpleName} - ${e.message}", e
        )

        // Maps the exception to a user-facing string in errorState. Cancellation is the one case
        // that leaves errorState untouched.
        when (e) {
            is GetCredentialException -> {
                Log.w("CredentialsViewModel", "GetCredentialException type: ${e.type}")
                // Lowercasing with Locale.ROOT keeps the substring checks stable on devices whose
                // locale changes case mapping, such as Turkish dotless i.
                val errorMessage = e.message?.lowercase(Locale.ROOT)

                // Branches are tested in order and the first match wins. For example, a message
                // containing both "cancelled" and "timeout" is treated as a cancellation and shows
                // nothing. The checks look at both the message text and the exception's type
                // string.
                when {
                    // Handle user cancellation: nothing to show
                    errorMessage?.contains("canceled") == true ||
                            errorMessage?.contains("cancelled") == true ||
                            e.type.contains(
                                "CANCELED",
                                ignoreCase = true
                            ) -> {
                    }

                    // Handle no credentials available
                    errorMessage?.contains("no credential") == true ||
                            errorMessage?.contains("no account") == true ||
                            errorMessage?.contains("no credentials available") == true ||
                            e.type.contains(
                                "NO_CREDENTIAL",
                                ignoreCase = true
                            ) -> {
                        errorState.value = ErrorMessage(
                            resourceProvider.getString(R.string.google_signin_unavailable_use_email)
                        )
                    }

                    // Handle interruption
                    errorMessage?.contains("interrupted") == true ||
                            e.type.contains(
                                "INTERRUPTED",
                                ignoreCase = true
                            ) -> {
                        errorState.value = ErrorMessage(
                            resourceProvider.getString(R.string.google_sign_in_interrupted)
                        )
                    }

                    // Handle timeout
                    errorMessage?.contains("timeout") == true ||
                            e.type.contains(
                                "TIMEOUT",
                                ignoreCase = true
                            ) -> {
                        // Timeout reuses the interruption string, so the user sees the same text
                        // for both cases.
                        errorState.value = ErrorMessage(
                            resourceProvider.getString(R.string.google_sign_in_interrupted)
                        )
                    }

                    // Generic error fallback
                    else -> {
                        Log.w(
                            "CredentialsViewModel",
                            "Unhandled GetCredentialException: type=${e.type}, message=${e.message}"
                        )
                        // Any GetCredentialException whose message and type match none of the
                        // patterns above gets the generic Google sign-in error.
                        errorState.value = ErrorMessage(
                            resourceProvider.getString(R.string.google_sign_in_error)
                        )
                    }
                }
            }

            is SecurityException -> {
                // Handle security/permission issues
                Log.e("CredentialsViewModel", "Security error during Google sign-in", e)
                errorState.value = ErrorMessage(
                    resourceProvider.getString(R.string.google_security_error)
                )
            }

            else -> {
                // Handle unexpected errors
                Log.e("CredentialsViewModel", "Unexpected error during Google sign-in", e)
                // The exception's own localized text is shown when present. A null message falls
                // back to the unknown_error resource.
                errorState.value = ErrorMessage(
                    e.localizedMessage ?: resourceProvider.getString(R.string.unknown_error)
                )
            }
        }
    }

    private fun handleSignIn(credentialResponse: GetCredentialResponse, showAlternateAuth: Boolean) {
        // Only two credential shapes are accepted: a saved password, or a custom credential whose
        // type is the Google ID token type. Every other shape ends in google_account_data_invalid.
        when (val credential = credentialResponse.credential) {
            is PasswordCredential -> {
                val username = credential.id
                val password = credential.password

                // Both the id and the password must be non-empty. For example, an empty id with
                // password "secret" is rejected here without calling loginWithEmail.
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    // Use existing email sign-in flow
                    loginWithEmail(username, password)
                } else {
                    Log.e(
                        "CredentialsViewModel", "Invalid password credential: empty username or password"
                    )
                    errorState.value = ErrorMessage(
                        resourceProvider.getString(R.string.google_account_data_invalid)
                    )
                }
            }

            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        // Loading is set only after createFrom succeeds, so a parse failure goes
                        // straight to an error message with no Loading in between.
                        errorState.value = CredentialsState.Loading
                        // Success sets signUpState for a new account or signInState for the
                        // alternate path. signInWithGoogleAccount decides which one, based on
                        // showAlternateAuth.
                        signInWithGoogleAccount(
                            account = googleIdTokenCredential,
                            showAlternateAuth = showAlternateAuth,
                            onSignUp = {
                                signUpState.value = SyncStatus.HaveSynced
                            },
                            onSignIn = {
                                signInState.value = AuthResult.Succeed
                            },
                        )
                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e("CredentialsViewModel", "Received an invalid google id token response", e)
                        errorState.value = ErrorMessage(
                            resourceProvider.getString(R.string.google_account_data_invalid)
                        )
                    } catch (e: Exception) {
                        // Any other failure during parsing or the synchronous part of the backend
                        // call gets the same invalid-data message as a parse error.
                        Log.e("CredentialsViewModel", "Unexpected error parsing Google credential", e)
                        errorState.value = ErrorMessage(
                            resourceProvider.getString(R.string.google_account_data_invalid)
                        )
                    }
                } else {
                    Log.e(
                        "CredentialsViewModel",
                        "Unexpected type of credential: ${credential.type}"
                    )
                    errorState.value = ErrorMessage(
                        resourceProvider.getString(R.string.google_account_data_invalid)
                    )
                }
            }

            else -> {
                Log.e(
                    "CredentialsViewModel",
                    "Unexpected type of credential: ${credential::class.java.simpleName}"
                )
                errorState.value = ErrorMessage(
                    resourceProvider.getString(R.string.google_account_data_invalid)
                )
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private suspend fun requestGoogleCredential(
        context: Context,
    ): GetCredentialResponse {

        // The same server client id resource is used by both request builders.
        val serverClientId = resourceProvider.getString(R.string.ts_client_id_release)

        val googleIdOption = GetSignInWithGoogleOption.Builder(serverClientId).build()

        val request = androidx.credentials.GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // Suspends until the Credential Manager answers. Exceptions propagate to the try blocks in
        // signWithGoogle.
        return CredentialHelper.getCredential(context, request)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private suspend fun requestGoogleCredentialWithNonce(
        context: Context,
    ): GetCredentialResponse {

        val serverClientId = resourceProvider.getString(R.string.ts_client_id_release)

        // Generate a random URL-safe nonce
        val rawNonce = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).apply {
            // Fills the 32-byte array in place with secure random bytes. URL-safe Base64 without
            // padding turns 32 bytes (256 bits) into 43 characters, because 256 / 6 rounds up to
            // 43.
            SecureRandom().nextBytes(this)
        })

        val googleIdOption = yl.b_2(serverClientId, rawNonce)

        val request = androidx.credentials.GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        return CredentialHelper.getCredential(context, request)
    }

    /**
     * On backend success it logs the user into RevenueCatManager before reporting. A backend error
     * writes its message, or unknown_error if that is null, into errorState.
     */
    fun signInWithGoogleAccount(
        account: GoogleIdTokenCredential,
        showAlternateAuth: Boolean,
        onSignUp: () -> Unit,
        onSignIn: () -> Unit
    ) {
        val handler = object : UserCallback {
            override fun onSuccess(user: User) {
                // showAlternateAuth picks the callback. When true, onSignIn runs; when false,
                // onSignUp runs. Either way it runs only after the RevenueCatManager login
                // completes.
                loginToIap(user, showAlternateAuth, if (showAlternateAuth) onSignIn else onSignUp)
            }

            override fun onError(error: Throwable) {
                errorState.value = ErrorMessage(
                    error.message ?: resourceProvider.getString(R.string.unknown_error)
                )
            }
        }
        userManager.loginWithGoogle(
            account = account,
            callback = handler,
        )
    }

    /**
     * Raises loadingState and lowers it inside RevenueCatManager's completion callback, just
     * before onComplete. If that callback never fires, loadingState stays true.
     */
    private fun loginToIap(user: User, showAlternateAuth: Boolean, onComplete: () -> Unit) {
        loadingState.value = true
        iapManager.logInUser(user, 0, showAlternateAuth, null, {
            loadingState.value = false
            onComplete()
        })
    }

    /**
     * The guard checks the typed input flows, not the email and password arguments; the arguments
     * are what is sent to the backend. If either input flow is empty, no request is made.
     */
    fun loginWithEmail(email: String, password: String) {
        if (emailInputState.value.isNotEmpty() && passwordInputState.value.isNotEmpty()) {
            loginState.value = SessionStatus.Loading

            val loginInputHandler = object : UserCallback {
                override fun onSuccess(user: User) {
                    loginState.value = SessionStatus.HaveLogin
                }

                override fun onError(error: Throwable) {
                    loginState.value = SessionStatus.HaveProcessed(
                        error
                    )
                }
            }

            userManager.login(
                email = email,
                password = password,
                callback = loginInputHandler,
            )
        } else {
            // Sets both field messages so the form shows why nothing happened, for example
            // error_email_empty and password_error_input when both fields are blank.
            validateEmail()
            validatePassword()
        }
    }

    /**
     * Reads the Graph response with strict getters. A missing picture.data.url, name or id throws
     * JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun handleFacebookProfile(
        profile: JSONObject,
        token: AccessToken,
        showAlternateAuth: Boolean
    ) {
        val picture =
            profile.getJSONObject("picture").getJSONObject("data")
        val profilePicUrl = picture.getString("url")
        val fullName = profile.getString("name")
        // Email is the one optional field and defaults to an empty string when the profile has
        // none.
        val email = profile.optString("email", "")
        val facebookId = profile.getString("id")

        val profileHandler = object : UserCallback {
            override fun onSuccess(user: User) {
                // Success chooses signInState when showAlternateAuth is true and signUpState
                // otherwise, but only after RevenueCatManager completes.
                loginToIap(user, showAlternateAuth) {
                    if (showAlternateAuth) {
                        signInState.value = AuthResult.Succeed
                    } else {
                        signUpState.value = SyncStatus.HaveSynced
                    }
                }
            }

            override fun onError(error: Throwable) {
                // Errors always land in signUpState, even when the login came from the alternate
                // (sign-in) path.
                signUpState.value = SyncStatus.HaveProcessed(
                    error
                )
            }
        }

        // Passes the Facebook access token's string value, together with the profile fields read
        // above.
        userManager.loginWithFacebook(
            name = fullName,
            email = email,
            fbId = facebookId,
            dpUrl = profilePicUrl,
            token = token.token,
            callback = profileHandler,
        )
    }

    /**
     * Exceptions from logOut are recorded to the crash logger and swallowed, so callers never see
     * them.
     */
    fun signOutFacebook() {
        try {
            loginFacebookManager.logOut()
        } catch (e: Exception) {

            CrashLogger.getInstance().recordException(
                e
            )
        }
    }

    /**
     * Asks the Graph "me" endpoint for the profile with the given token. A null response object is
     * ignored, so no state changes and nothing is reported.
     */
    fun fetchFacebookProfile(
        token: AccessToken,
        showAlternateAuth: Boolean,
    ) {
        val request = GraphRequest.newMeRequest(token) { jsonObject, _ ->
            jsonObject?.let {
                handleFacebookProfile(
                    jsonObject,
                    token = token,
                    showAlternateAuth = showAlternateAuth,
                )
            }
        }
        val parameters = Bundle()
        // The picture is requested at width 200, which is why handleFacebookProfile reads the url
        // under picture.data.
        parameters.putString("fields", "id,first_name,last_name,name,email,picture.width(200)")
        request.parameters = parameters
        // The request runs asynchronously, and its callback calls handleFacebookProfile when the
        // response arrives.
        request.executeAsync()
    }

    /**
     * Clears all three inputs and their validation messages. Login, sign-up and error flows are
     * left as they are.
     */
    fun resetInputs() {
        nameInputState.value = ""
        nameValidationState.value = EmailSetupMessage.None

        passwordInputState.value = ""
        passwordValidationState.value = EmailSetupMessage.None

        // Clear email state
        emailInputState.value = ""
        emailValidationState.value = EmailSetupMessage.None
    }

    // Validation methods
    fun validateName() {
        // Only an empty name fails. A single space passes and becomes ValidInput(" ").
        val nameValidationState = when {
            nameInputState.value.isEmpty() -> InvalidInput(
                StringResource(
                    R.string.error_name,
                )
            )

            else -> ValidInput(nameInputState.value)
        }
        // The qualifier is needed because the local value shadows the field of the same name.
        this.nameValidationState.value = nameValidationState
    }

    fun validateEmail() {
        // The empty check comes first so a blank field gets error_email_empty rather than the
        // format message.
        val emailValidationState = when {
            emailInputState.value.isEmpty() -> InvalidInput(
                StringResource(
                    R.string.error_email_empty,
                )
            )

            // The format check uses the isValidEmail extension brought into scope by
            // with(AppUtils).
            !with(AppUtils) { emailInputState.value.isValidEmail() } -> InvalidInput(
                StringResource(R.string.error_email),
            )

            else -> ValidInput(emailInputState.value)
        }
        this.emailValidationState.value = emailValidationState
    }

    fun validatePassword() {
        val passwordValidationState = when {
            // Empty and too-short passwords share one message. For example, "abcde" (5 characters)
            // fails and "abcdef" (6 characters) passes.
            passwordInputState.value.isEmpty() -> {
                InvalidInput(StringResource(R.string.password_error_input))
            }

            (passwordInputState.value.orEmpty()).length < 6 -> {
                InvalidInput(StringResource(R.string.password_error_input))
            }

            else -> ValidInput(passwordInputState.value)
        }
        this.passwordValidationState.value = passwordValidationState
    }

    /**
     * The callback runs from a viewModelScope coroutine, so it is skipped if the view model is
     * cleared before the use case returns.
     */
    fun checkFreeTrialEligibility(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            val isEligible = freeTrialEligibleUseCase()
            onSuccess(isEligible)
        }
    }

    // Written from the credentials screens' calls (CredentialScreensKt): the sign-up form's create
    // account, the forgot-password dialog, the terms link's general info and the dialogs' resets.
    private val forgotPasswordState = MutableStateFlow<SyncStatusState>(SyncStatusState.Idle)
    val forgotPasswordFlow = forgotPasswordState.asStateFlow()

    /** Loads the general info (the terms link) into freeTrialState through CredentialsStateCollector. */
    fun getGeneralInfoState() {
        // The collector receives an empty downstream FlowCollector together with this view model,
        // and the collection ends when viewModelScope is cancelled.
        viewModelScope.launch {
            wrapUseCaseResult { fetchGeneralInfoDataUseCase(false) }
                .collect(CredentialsStateCollector(FlowCollector { }, this@CredentialsViewModel))
        }
    }

    /**
     * Checks the sign-up form; when name, email and password pass, creates the account
     * (user-signup), logs it in on RevenueCat and reports it through CredentialsActionDispatcher.
     */
    fun createAccount() {
        // All three validations run before the check, so every invalid field shows its message at
        // once instead of only the first.
        validateName()
        validateEmail()
        validatePassword()
        // Any invalid field returns early, leaving signUpState unchanged and sending no request.
        if (nameValidation.value !is ValidInput || emailValidation.value !is ValidInput || passwordValidation.value !is ValidInput) return
        signUpState.value = SyncStatus.Loading
        userManager.createAccount(emailInputState.value, passwordInputState.value, nameInputState.value, object : UserCallback {
            override fun onSuccess(user: User) {
                // The dispatcher runs after RevenueCatManager login completes, with
                // showAlternateAuth fixed at false.
                loginToIap(user, false, CredentialsActionDispatcher(this@CredentialsViewModel, user, 0))
            }

            override fun onError(error: Throwable) {
                signUpState.value = SyncStatus.HaveProcessed(error)
            }
        })
    }

    /** Asks the backend to mail a reset link to [email] (forgot-password); the reply's message is shown. */
    fun sendForgotPasswordEmail(email: String) {
        // The reset request is sent with the email argument as given; it is not checked against
        // the email input validation.
        forgotPasswordState.value = SyncStatusState.Loading
        userManager.requestPasswordReset(email, object : BooleanCallback {
            override fun onSuccess(result: Any?) {
                // The message is taken only when the result is a BaseResponse. Any other result
                // gives Success(null).
                forgotPasswordState.value = SyncStatusState.Success((result as? BaseResponse)?.message)
            }

            override fun onError(error: Error) {
                // The error details are discarded, so the screen only learns that the request
                // failed.
                forgotPasswordState.value = SyncStatusState.Error
            }
        })
    }

    /**
     * Each reset below returns one flow to its idle value, so a consumed result does not fire
     * again when the screen recollects.
     */
    fun resetForgotPasswordState() {
        forgotPasswordState.value = SyncStatusState.Idle
    }

    fun resetCreateAccountState() {
        signUpState.value = SyncStatus.None
    }

    fun resetLoginState() {
        loginState.value = SessionStatus.None
    }

    fun resetFacebookLoginState() {
        // Also clears a Google sign-in success, because both providers write signInState.
        signInState.value = AuthResult.None
    }

    fun resetGoogleLoginState() {
        // Clears the Google Loading and ErrorMessage states held in errorState.
        errorState.value = CredentialsState.None
    }
}
