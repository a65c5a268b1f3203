/*
 * Shows the onboarding landing screen. Its two buttons both open CredentialsActivity, passing
 * false for sign-up and true for log-in. onCreate attaches a Tracker, inflates the binding, and
 * resizes the title and header from metrics captured when the object is built. Only after that
 * does it wire the clicks. Each click logs an analytics event first, and a failure to start the
 * next screen goes to Crashlytics instead of crashing.
 */
package com.briroria.tappingsolution.screens.onboarding

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.LandingBinding
import util.ScreenMetrics
import core.AppPreferences
import core.Analytics2
import core.Tracker

class LandingActivity : AppCompatActivity() {
    private lateinit var tracker: Tracker
    private lateinit var binding: LandingBinding

    /**
     * These are read once when the activity object is constructed, before onCreate, and a
     * recreated activity reads them again.
     */
    private val screenHeight = ScreenMetrics.height()
    private val screenWidth = ScreenMetrics.width()
    private val fontScale = Resources.getSystem().getConfiguration().fontScale

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, LandingActivity::class.java).apply {
                // NEW_TASK allows a non-activity context to start this screen, and CLEAR_TASK
                // leaves the landing screen as the only activity in its task.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tracker = Tracker().apply {
            attach(this@LandingActivity)
        }

        // Setup binding.
        binding = LandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyScreenSizing()
        setupClickListeners()

    }

    private fun applyScreenSizing() {
        val animationView = binding.onboardingAnimationView

        // A larger text setting or a narrow screen shrinks the title, so a font scale of 1.15 or a
        // width of exactly 1080 both give 25 sp.
        if (fontScale > 1.0f || screenWidth <= 1080) {
            binding.titleText.textSize = 25f
        }

        // Heights below 1400, such as 1399, drop the header offset and give the animation 10 px of
        // bottom padding. Taller screens push the animation down 25 px instead.
        if (screenHeight < 1400) {
            binding.headerContainer.translationY = 0f
            animationView.setPadding(0, 0, 0, 10)
        } else {
            animationView.translationY = 25f
        }
    }

    private fun setupClickListeners() {
        binding.signUpButton.setOnClickListener { onSignUpClick(this, it) }
        binding.logInButton.setOnClickListener { onLogInClick(this, it) }
    }

    override fun onResume() {
        super.onResume()
        AppPreferences.getInstance().onActivityResumed()
    }

    private fun onSignUpClick(activity: LandingActivity, view: View) {
        activity.startSignUp()
    }

    private fun onLogInClick(activity: LandingActivity, view: View) {
        activity.startLogIn()
    }

    private fun startSignUp() {
        Analytics2.getInstance().trackEvent("Sign Up Clicks")
        try {
            CredentialsActivity.start(this, false)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun startLogIn() {
        Analytics2.getInstance().trackEvent("Log In Clicks")
        try {
            CredentialsActivity.start(this, true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
