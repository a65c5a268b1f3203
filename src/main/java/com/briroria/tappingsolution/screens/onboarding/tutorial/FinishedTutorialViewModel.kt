/*
 * Launches Home as a fresh task carrying a confetti deep link. openConfettiScreen reads the link
 * through fetchConfettiScreen on the injected app scope, then switches to the main thread to start
 * the activity and run the caller's callback.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial

import android.app.Activity
import android.content.Intent
import app.analytics.BrazeManager
import androidx.lifecycle.ViewModel
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.screens.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scopes.AppCoroutineScope

class FinishedTutorialViewModel(
    val generalInfoRepository: GeneralInfoRepository,
    val deeplinkManager: DeeplinkManager,
    val brazeManager: BrazeManager,
    val ioScope: AppCoroutineScope,
) : ViewModel() {

    /**
     * Reads only the cached general info and makes no request. When the cache or its
     * confettiScreen is null, the fixed library=default link is returned, so the result is never
     * null.
     */
    suspend fun fetchConfettiScreen(): String? {
        val confettiScreen: String? = generalInfoRepository.getCached()?.confettiScreen
            ?: "tappingsolution://tappingsolution?library=default"
        return confettiScreen
    }

    /**
     * Opens the confetti screen (written from FinishedTutorialActivity): Home in a new task, handed
     * the general info's confetti link as its deep link, then [onOpened].
     */
    fun openConfettiScreen(activity: Activity, onOpened: () -> Unit) {
        ioScope.launch {
            val link = fetchConfettiScreen()
            // startActivity and onOpened are moved to Main because the launch above need not run
            // there. NEW_TASK with CLEAR_TASK drops the existing task, so Home becomes its only
            // activity.
            withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(activity, HomeActivity::class.java)
                        .putExtra("DEEPLINK_STR", link)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                onOpened()
            }
        }
    }
}
