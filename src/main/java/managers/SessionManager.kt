package managers

import com.briroria.tappingsolution.managers.UserManager

/** The signed-in user as the onboarding quiz reads it, from the app's [UserManager]. */
class SessionManager private constructor(private val users: UserManager) {
    /** The signed-in user's first name (the first word of the stored full name). */
    class User(val firstName: String)

    fun getUser(): User? = users.user?.let { User(it.userFullName.orEmpty().trim().substringBefore(' ')) }

    companion object {
        @JvmStatic
        fun get(): SessionManager = SessionManager(UserManager.getInstance())
    }
}
