package crashlogging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter: Firebase Crashlytics under the name the code imports. */
typealias CrashLogger = FirebaseCrashlytics
