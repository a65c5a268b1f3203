package com.briroria.tappingsolution.screens.settings.editprofile

import android.content.DialogInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.enums.onboarding.SocialAccountTypeEnum
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditProfileViewModel(val userManager: UserManager2, val ioScope: CoroutineScope) : ViewModel() {
    private val _isFacebookConnected = MutableStateFlow(false)
    val isFacebookConnected = _isFacebookConnected.asStateFlow()
    private val _isGoogleConnected = MutableStateFlow(false)
    val isGoogleConnected = _isGoogleConnected.asStateFlow()
    private val _email = MutableStateFlow("")
    val email = _email.asStateFlow()
    private val _fullName = MutableStateFlow("")
    val fullName = _fullName.asStateFlow()

    // The screen's names for the flows above (EditProfileActivity sets them on resume): busy is
    // the Google link, verifying the Facebook one.
    val mutableFullName get() = _fullName
    val mutableEmail get() = _email
    val mutableBusy get() = _isGoogleConnected
    val busy get() = isGoogleConnected
    val mutableVerifying get() = _isFacebookConnected
    val verifying get() = isFacebookConnected

    /** The update button: saves [fullName] with the stored email; a failure goes to [onError]. */
    fun updateFields(fullName: String, onError: (Error) -> Unit) = updateUserData(email.value, fullName, {}, onError)

    /** Opens email setup for the linked account (Google when linked, else Facebook). */
    fun navigateToSetupSocialAccountScreen(activity: EditProfileActivity) {
        val type = if (userManager.getCurrentUser()?.googleAuth != 0) SocialAccountTypeEnum.GOOGLE else SocialAccountTypeEnum.FACEBOOK
        SocialAccountSetupClickListener(activity, type).onClick(null, DialogInterface.BUTTON_POSITIVE)
    }

    // Accounts created with e-mail sign-in have emailAuth 0
    fun isSocialLinked(): Boolean {
        // Returns true when there is no current user or when emailAuth is not 0.
        val user: User? = userManager.getCurrentUser()
        return !(user != null && user.emailAuth == 0)
    }

    fun updateUserData(userEmail: String, userFullName: String, onSuccess: () -> Unit, onError: (Error) -> Unit) {
        // Runs in ioScope, not viewModelScope, so the update is not cancelled when this ViewModel
        // is cleared.
        ioScope.launch {
            userManager.updateUserData(userEmail, userFullName, onSuccess, onError)
        }
    }

    fun disconnectFromFacebook(onSuccess: () -> Unit, onError: (Error) -> Unit) {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            userManager.disconnectFromFacebook(onSuccess, onError)
        }
    }

    fun disconnectFromGoogle(onSuccess: () -> Unit, onError: (Error) -> Unit) {
        viewModelScope.launch {
            userManager.disconnectFromGoogle(onSuccess, onError)
        }
    }
}
