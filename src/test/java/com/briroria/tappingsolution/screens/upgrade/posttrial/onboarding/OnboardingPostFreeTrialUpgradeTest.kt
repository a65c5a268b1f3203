package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionActivity
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import start.AppRunner
import testsupport.turnUntil
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/**
 * The onboarding post-trial offer: the catalog's banners fill the pager; once the store's
 * plans are in, buying goes to the store,
 * which declines, so the app's message shows and nothing is stored; the X goes on with onboarding
 * (the attribution survey, which a new user has not answered).
 */
@RunWith(AppRunner::class)
class OnboardingPostFreeTrialUpgradeTest {
    private val backend = BackendServer.startForApp()

    @Test
    fun unpaidPurchaseIsDeclinedAndCloseGoesOnToTheSurvey() {
        signedInUser(backend)
        online()
        val activity = Robolectric.buildActivity(OnboardingPostFreeTrialUpgradeActivity::class.java).setup().get()
        val loading = activity.findViewById<View>(R.id.loading_progress)!!
        runMain { loading.visibility == View.GONE }
        // The catalog's banners fill the pager's pages.
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)!!
        runMain { "Sessions for restful nights" in screenTexts(pager) }
        assertTrue(screenTexts(pager).toString(), "Sessions for restful nights" in screenTexts(pager))

        activity.findViewById<View>(R.id.upgrade_now_button)!!.performClick()
        turnUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        turnUntil { "Failed to make a purchase. Please try again later" in screenTexts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertNull(backend.store.storePurchases[Purchases.sharedInstance.appUserID])
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        activity.findViewById<View>(R.id.close_button)!!.performClick()
        runMain { activity.isFinishing }
        assertEquals(AttributionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
