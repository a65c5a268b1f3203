package app.challenges

import androidx.lifecycle.ViewModel
import com.briroria.tappingsolution.managers.UserManager2

/**
 * ViewModel holding the [UserManager2].
 *
 * @property userManager An instance of UserManager2 to manage user data.
 * */
class UserViewModel(val userManager: UserManager2) : ViewModel()
