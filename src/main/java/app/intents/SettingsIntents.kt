package app.intents

import com.facebook.login.LoginManager
import dagger.internal.Preconditions

/**
 * A class the shrinker merged under this name (written from its caller, SwitchingProvider's case
 * 11): the DI's binding of the Facebook login manager it provides, Dagger's check that the
 * provider gave no null.
 */
object SettingsIntents {
    @JvmStatic
    fun bindLoginManager(loginManager: LoginManager): LoginManager = Preconditions.checkNotNullFromProvides(loginManager)
}
