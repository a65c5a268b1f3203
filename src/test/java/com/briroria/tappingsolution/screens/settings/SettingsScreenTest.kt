/*
 * Walks the settings screen through Robolectric activities: home's settings button, the rows of
 * the settings RecyclerView, and the intents those rows start. Each test signs a user in against
 * the local backend and builds activities with Robolectric. Started intents are read from the
 * shadow activity instead of being launched. Rows are laid out by hand so their view holders exist
 * before they are clicked. The offline test first checks that a network-bound row only shows a
 * toast, then calls online() and loads general info so the terms, rate, share and follow rows can
 * start their intents.
 */
package com.briroria.tappingsolution.screens.settings

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.recycler.SettingViewHolder
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.settings.SettingEnum
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.landing.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil
import testsupport.nodesShowing
import testsupport.online
import org.robolectric.shadows.ShadowToast
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import testsupport.screenTexts
import testsupport.signedInUser

/** Home's settings button opens the settings list; its sign-out row runs LogoutUseCase and opens the landing screen; offline rows only ask for the network; the terms row opens the web page. */
@RunWith(AppRunner::class)
class SettingsScreenTest {
    /**
     * A getter, so the application is looked up again on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val server = BackendServer.startForApp()

    @Test
    fun settingsFromHomeListsTheRowsAndSignOutLeavesForLanding() {
        signedInUser(server)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.settings_button)!!.performClick()
        // Robolectric records started intents instead of launching them. The recorded intent is
        // passed to buildActivity so any extras reach SettingsActivity.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component!!.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        // The adapter is filled asynchronously, so the test waits for rows before reading the
        // screen's texts.
        idleMainUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val texts = screenTexts(settings.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "Edit account", "Modify interests")))
        // The premium button keeps the theme's horizontal padding (the first commit's SettingsPremiumContent).
        val premium = nodesShowing(settings.window.decorView, "Upgrade to Premium").first().parent!!
        // 16 dp converted to pixels through the screen density. At a density of 2.0, for example,
        // the button's left edge must sit at 32 px from the root.
        assertEquals(16 * settings.resources.displayMetrics.density, premium.boundsInRoot.left)

        // The position comes from the adapter's item list, so a change in row order does not break
        // the test.
        val logout = settings.adapter.items.indexOf(SettingEnum.LOGOUT)
        list.scrollToPosition(logout)
        // Forces a measure and layout after scrolling so the target row gets a bound view holder.
        // Without it, findViewHolderForAdapterPosition returns null and the cast fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(logout) as SettingViewHolder
        assertEquals("Sign out", row.binding.settingTitle.text.toString())
        row.itemView.performClick()

        val userManager = app.componentManager().generatedComponent().userManagerProvider.get() as UserManager2
        // Signing out clears the current user asynchronously, so the test waits for that before
        // checking the token and the next screen.
        idleMainUntil { userManager.getCurrentUser() == null }
        assertNull(userManager.tokenFlow.value)
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, next.component!!.className)
        // Compares the whole flags value, so the intent must carry exactly NEW_TASK and CLEAR_TASK
        // and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun offlineRowsOnlyAskForTheNetworkAndOnlineTermsOpenTheWebPage() {
        signedInUser(server)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.settings_recycler_view)!!
        // Each click repeats the scroll, measure and layout steps because a row further down may
        // not have a view holder yet.
        fun click(setting: SettingEnum) {
            val row = settings.adapter.items.indexOf(setting)
            list.scrollToPosition(row)
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            // The condition is never true, so this only lets the main looper run for the whole 500
            // budget so the click's posted work can finish.
            idleMainUntil(500) { false }
        }
        idleMainUntil { settings.adapter.items.isNotEmpty() }

        click(SettingEnum.MODIFY_INTEREST)
        // Before online() is called, a network-bound row starts nothing and only shows the
        // connection toast.
        assertNull(shadowOf(settings).nextStartedActivity)
        assertEquals("Please restore your internet connection and try again.", ShadowToast.getTextOfLatestToast())

        online()
        // Loads general info first, so the terms row has its page address when it is clicked.
        settings.viewModel.loadGeneralInfo()
        idleMainUntil { settings.viewModel.generalInfoStateFlow.value is com.briroria.tappingsolution.usecases.UseCaseResult.Success<*> }
        click(SettingEnum.TAC)
        val web = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://app.brand.example/terms", web.getStringExtra("EXTRA_URL"))

        // Rate opens the store page, share the share sheet with the app's page, the follow-us icons their pages.
        click(SettingEnum.RATE_US)
        assertEquals("https://app.brand.example/review", shadowOf(settings).nextStartedActivity.dataString)
        click(SettingEnum.SHARE_US)
        // Share opens a chooser whose EXTRA_INTENT wraps the actual share intent. The text only
        // has to end with the app's page address.
        val share = shadowOf(settings).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://app.brand.example/about"))
        val follow = settings.adapter.items.indexOf(SettingEnum.SOCIAL_MEDIA)
        list.scrollToPosition(follow)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(follow) as app.recycler.SocialMediaViewHolder).icons.secondaryImage.performClick()
        val page = shadowOf(settings).nextStartedActivity
        // Compares action and data together as a Pair, so a failure shows both values.
        assertEquals(Intent.ACTION_VIEW to "https://app.brand.example/follow/2", page.action to page.dataString)
    }
}
