/*
 * Keeps MyApp's current activity pointed at the latest created or resumed activity and forwards
 * every start to the analytics tracker. On start it also ties two download flows from the shared
 * DownloadManager to the started activity's lifecycle, copying each emission into
 * SessionRepository.
 */
package com.briroria.tappingsolution.application

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.braze.push.NotificationTrampolineActivity
import com.braze.ui.BrazeWebViewActivity
import com.briroria.tappingsolution.managers.DownloadManager
import com.briroria.tappingsolution.repositories.SessionRepository
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TSActivityLifeCycleCallback : Application.ActivityLifecycleCallbacks {

    /**
     * Taken once from the DownloadManager singleton when the callback is built, so every activity
     * start reads flows from the same manager.
     */
    private val downloadManager = DownloadManager.instance

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        MyApp.setCurrentActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityResumed(activity: Activity) {
        // Set again on resume so the current activity follows the foreground one when the user
        // returns to an activity created earlier.
        MyApp.setCurrentActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityStarted(activity: Activity) {
        AnalyticsTracker.instance.onActivityStarted(activity)

        // Braze and Facebook helper activities do not collect the download flows
        if (activity !is NotificationTrampolineActivity &&
            activity !is BrazeWebViewActivity &&
            activity !is CustomTabActivity &&
            activity !is CustomTabMainActivity) {
            // lifecycleScope exists only on LifecycleOwner activities; its coroutines are
            // cancelled when that activity's lifecycle is destroyed, which ends both collections.
            if (activity is LifecycleOwner) {
                downloadManager.getDownloadedSessionsFlow()
                    .onEach { SessionRepository.instance.updateDownloadedMeditations(it) }
                    .launchIn(activity.lifecycleScope)

                downloadManager.getDownloadedAudiobooksFlow()
                    .onEach { SessionRepository.instance.updateDownloadedSessions(it) }
                    .launchIn(activity.lifecycleScope)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) { }
}
