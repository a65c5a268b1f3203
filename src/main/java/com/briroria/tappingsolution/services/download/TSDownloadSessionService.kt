/*
 * Keeps the download receiver from the DownloadManager singleton registered for the service's
 * lifetime: onCreate registers it for download-complete and view-downloads broadcasts, and
 * onDestroy unregisters it. The service allows no binding.
 */
package com.briroria.tappingsolution.services.download

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.braze.push.NotificationTrampolineActivity
import com.braze.ui.BrazeWebViewActivity
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.DownloadManager
import compat.ReceiverRegistrar

class TSDownloadSessionService : Service() {

    override fun onCreate() {
        // Skip registration while a Braze trampoline or web view activity is in front
        if (MyApp.appContextHolder.currentActivity() is NotificationTrampolineActivity || MyApp.appContextHolder.currentActivity() is BrazeWebViewActivity)
            return
        val filter = IntentFilter().apply {
            addAction("android.intent.action.DOWNLOAD_COMPLETE")
            addAction("android.intent.action.VIEW_DOWNLOADS")
        }
        try {
            // On Android 13 and later, registration must state an export flag; RECEIVER_EXPORTED
            // lets broadcasts from outside the app reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverRegistrar.register(
                    this,
                    DownloadManager.getInstance().downloadReceiver,
                    filter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(DownloadManager.getInstance().downloadReceiver, filter)
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from registration is only printed, so the service keeps
            // running without the receiver.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(DownloadManager.getInstance().downloadReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // If the process is killed, the system recreates the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT
    }

}
