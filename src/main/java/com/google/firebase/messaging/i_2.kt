package com.google.firebase.messaging

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.common.api.internal.BackgroundDetector

/**
 * Shrinker name of the activity lifecycle callbacks MyApp registers. Built with the application it
 * is FCM's notification-open tracker (FcmLifecycleCallbacks); built with a kind it is the shared
 * process-wide foreground/background detector of Play services (BackgroundDetector), kept in [c].
 * Each callback hands on to that one.
 */
class i_2 private constructor(private val delegate: Application.ActivityLifecycleCallbacks) :
    Application.ActivityLifecycleCallbacks {

    constructor(application: Application) : this(FcmLifecycleCallbacks())

    constructor(kind: Int) : this(BackgroundDetector.getInstance())

    /** The activity last resumed and not destroyed since (AppUtils.getScreenWidth reads it). */
    @JvmField
    var b: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        delegate.onActivityCreated(activity, savedInstanceState)

    override fun onActivityStarted(activity: Activity) = delegate.onActivityStarted(activity)

    override fun onActivityResumed(activity: Activity) {
        b = activity
        delegate.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) = delegate.onActivityPaused(activity)

    override fun onActivityStopped(activity: Activity) = delegate.onActivityStopped(activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        delegate.onActivitySaveInstanceState(activity, outState)

    override fun onActivityDestroyed(activity: Activity) {
        if (b === activity) b = null
        delegate.onActivityDestroyed(activity)
    }

    companion object {
        /** The shared instance, created on first start. */
        @JvmField
        var c: i_2? = null
    }
}
