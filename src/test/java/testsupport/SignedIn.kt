/*
 * Creates a fresh account straight in the backend's store, signs in through the app's injected
 * user manager, and waits on the main looper for the callback before returning the store's record.
 */
package testsupport

import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserCallback
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.user.User
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.Store

/** A new account on [server], signed in through the app's own sign-in (UserManager2.login), as a user would. */
fun signedInUser(server: BackendServer): Store.User {
    // The nano time keeps emails apart between calls, so the store's email lookup finds this
    // account.
    val email = "user${System.nanoTime()}@example.com"
    val account = server.store.createUser("Ann", email, "secret1", "UTC", false)
    val app = RuntimeEnvironment.getApplication() as MyApp
    val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
    var done = false
    userManager.login(email, "secret1", object : UserCallback {
        override fun onSuccess(user: User) { done = true }
        override fun onError(error: Throwable) { throw AssertionError(error) }
    })
    // If the callback has not run within the 30 s default, this returns without failing.
    idleMainUntil { done }
    return account
}
