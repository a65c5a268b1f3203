/*
 * Hosts the onboarding welcome slides in a ViewPager with a tab indicator, and reports each viewed
 * slide through WelcomeViewModel. onCreate wires the back handler, pager adapter, tabs and page
 * listener, then reports the first slide. onStart starts the general info fetch, whose results
 * land in the view model's state flow that generalInfoFlow maps. Back steps one slide left, and on
 * the first slide it opens the notifications permission screen; close sends the user to Home.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial

import adapters.WelcomePagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.briroria.tappingsolution.databinding.ActivityWelcomeBinding
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.screens.home.HomeActivity

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {

    private val viewModel: WelcomeViewModel by viewModels()
    lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Edge-to-edge draws behind the status bar, so the light-status-bar appearance is turned
        // off to keep its icons light over the content.
        windowInsetsController.isAppearanceLightStatusBars = false
        binding = ActivityWelcomeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Any page after initialPosition moves back one slide. On page 0 this enabled
                    // callback still consumes back, so the activity is not finished and
                    // AllowNotificationsActivity is started on top of it.
                    if (binding.welcomeViewPager.currentItem > initialPosition) {
                        binding.welcomeViewPager.currentItem -= 1
                    } else {
                        startActivity(
                            Intent(
                                this@WelcomeActivity,
                                AllowNotificationsActivity::class.java,
                            ),
                        )
                    }
                }
            },
        )
        lifecycleScope.launch {
            // The collector ignores each value; the collection lasts until the lifecycle scope is
            // cancelled.
            viewModel.generalInfoFlow.collect { }
        }
        binding.welcomeViewPager.adapter = WelcomePagerAdapter(this, this)

        binding.welcomeTabLayout.visibility = View.VISIBLE
        // The false flag stops the tabs from refreshing when the adapter changes.
        binding.welcomeTabLayout.setupWithViewPager(binding.welcomeViewPager, false)

        binding.welcomeViewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // position is zero-based, so page 0 is sent as slide 1.
                override fun onPageSelected(position: Int) {
                    // Track `Onboarding Slider <position + 1> Viewed` event.
                    viewModel.trackSlideViewed(position + 1)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            },
        )
        // Track initial `Onboarding Slider 1 Viewed`
        viewModel.trackSlideViewed(binding.welcomeViewPager.currentItem + 1)
    }

    override fun onStart() {
        super.onStart()
        // Fetch general info
        viewModel.getGeneralInfoState().launchIn(viewModel.viewModelScope)
    }

    fun close() {
        // AppNavigationCallback.openHome's intent (that class stays out of the build)
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private companion object {
        private const val initialPosition = 0
    }
}
