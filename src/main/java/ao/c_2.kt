package ao

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** FirebaseCrashlytics under the shrinker's name. */
object c_2 {
    /** FirebaseCrashlytics.getInstance() */
    @JvmStatic
    fun a(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
