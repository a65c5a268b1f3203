package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter the DI graph binds: Firebase Crashlytics. */
typealias CrashLogger = FirebaseCrashlytics
