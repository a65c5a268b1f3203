/*
 * Drives the Health Connect screen under Robolectric with a paused looper, so each test must move
 * the main looper forward itself (idleMainUntil, runMain, ShadowLooper.idleMainLooper) before it
 * reads views, started intents or view-model state. Tests sign a user into a per-instance backend
 * server and open the screen either from the settings row or directly. They then click the toggle
 * by its text. The checked outcomes are a stored preference plus a permission request, a settings
 * dialog after a declined request, an install dialog when Health Connect is absent, and an error
 * state when the permission query throws.
 */
package com.briroria.tappingsolution.screens.health

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.RemoteException
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AmplitudeTracker
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import start.AppRunner
import start.WithoutHealthConnect
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser
import testsupport.windowShowing

/** Settings' Health Connect row opens the screen; its toggle stores the preference and asks for the write permission. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HealthConnectScreenTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own backend
     * server and never sees another test's users.
     */
    private val server = BackendServer.startForApp()

    @Test
    fun theRowOpensTheScreenAndTheToggleStoresThePreference() {
        signedInUser(server)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        // The settings list fills asynchronously, so the row is looked up only once the adapter
        // has items; before that, indexOf would give -1.
        idleMainUntil { settings.adapter.items.isNotEmpty() }
        val row = settings.adapter.items.indexOf(SettingEnum.CONNECT_GOOGLE_HEALTH)
        list.scrollToPosition(row)
        // Robolectric does not lay out views by itself. A manual measure and layout at a
        // phone-sized 1080x1920 lets the RecyclerView bind the scrolled-to row, so a view holder
        // exists to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        idleMainUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The intent is the one the settings row actually started, so the screen is built with
        // whatever extras that row puts on it.
        val intent = shadowOf(settings).nextStartedActivity
        val activity = Robolectric.buildActivity(GoogleHealthConnectActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleMainUntil { "Health Connect" in screenTexts(root) }
        // No permission yet: the screen offers to connect.
        assertTrue("Connect" in screenTexts(root))
        // The top bar's title and the toggle's row.
        assertEquals(2, screenTexts(root).count { it == "Health Connect" })

        // The toggle is clicked through its text. Idling the looper afterwards lets the click's
        // work run before the preference and the started activity are read.
        clickText(root, "Health Connect")
        ShadowLooper.idleMainLooper()
        // The user is loaded before the flag is read, so the check sees the stored preference.
        val userManager = UserManager.getInstance().apply { ensureUserLoaded() }
        assertTrue(userManager.isHealthPreferenceEnabled)
        // The write permission is asked for through the system's permission request.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        assertEquals(listOf("android.permission.health.WRITE_MINDFULNESS"),
            request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList())
    }

    /** The screen from its intent, once its first permission check has ended (the state the toggle acts on). */
    private fun openScreen(): GoogleHealthConnectActivity {
        signedInUser(server)
        val activity = Robolectric.buildActivity(GoogleHealthConnectActivity::class.java).setup().get()
        // The wait compares by identity with the done state. It ends only when the first
        // permission check has finished, so later clicks act on a settled screen.
        idleMainUntil { activity.viewModel.dialogState.value === HealthConnectStateToggle.done }
        return activity
    }

    @Test
    fun aDeclinedRequestOffersHealthConnectsSettings() {
        val activity = openScreen()
        clickText(activity.window.decorView, "Health Connect")
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).nextStartedActivityForResult
        // A declined request arrives as RESULT_CANCELED with no data. The dialog it leads to is
        // then found by its button text.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        runMain { windowShowing("Open settings") != null }
        assertTrue("Allow access in Health Connect" in screenTexts(windowShowing("Open settings")!!))
        clickText(windowShowing("Open settings")!!, "Open settings")
        ShadowLooper.idleMainLooper()
        // No Health Connect settings screen answers here, so the app's own system page opens.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Unlike the install path, opening settings leaves the screen open.
        assertTrue(!activity.isFinishing)
    }

    @Test
    @WithoutHealthConnect
    fun withoutHealthConnectTheToggleOffersToInstallIt() {
        val activity = openScreen()
        clickText(activity.window.decorView, "Health Connect")
        runMain { windowShowing("Install") != null }
        assertTrue("Health Connect is not available" in screenTexts(windowShowing("Install")!!))
        // No permission request was made; Install opens Health Connect's store page.
        clickText(windowShowing("Install")!!, "Install")
        ShadowLooper.idleMainLooper()
        assertEquals("market://details?id=com.google.android.apps.healthdata", shadowOf(activity).nextStartedActivity.dataString)
        // In this case, the screen finishes after sending the user to the store.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnreachableServiceOnTheFirstCheckEndsInAnError() {
        val app = RuntimeEnvironment.getApplication()
        // The granted-permissions query fails as it does when the service cannot be reached.
        val unreachable = object : ContextWrapper(app) {
            override fun getPackageManager(): PackageManager = throw RemoteException("Health Connect unreachable")
        }
        // The view model is built by hand around the failing context rather than through the
        // activity, so only initialLoad's path runs.
        val viewModel = GoogleHealthConnectViewModel(GoogleHealthConnectManager(unreachable), AmplitudeTracker(app))
        viewModel.initialLoad()
        ShadowLooper.idleMainLooper()
        // The state's toString is the assertion message, so a failing run shows which state was
        // reached instead.
        assertTrue(viewModel.dialogState.value.toString(), viewModel.dialogState.value is ErrorState)
    }
}
