/*
 * Shows the end screen for either the tapping tutorial or a finished series, and sends its buttons
 * to finish, open confetti or share. onCreate reads the optional series and coming_from extras,
 * and that pair chooses the header, body and button texts. finishOrShare later reads the same two
 * fields to pick its action. Without a series, Onboarding callers reach the confetti screen
 * through the view model and other callers simply finish. With a series, a share card is sent and
 * a Braze event is logged when Braze is enabled.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.a1_2

import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils

import compat.IntentExtras

/* held out until X2 (app/challenges/ActivityInjector stays out, README P01: classes it names exist nowhere, DI providers it reads are private; case 18 only checks the TutorialMarker component)
import app.challenges.ActivityInjector
*/
import app.injection.AppContextHolder

import edgetoedge.EdgeToEdgeHelper

import componentmanager.ActivityComponentManager

import dagger.hilt.internal.GeneratedComponentManagerHolder as ComponentProvider

import io.ResultUtils

import androidx.appcompat.app.AppCompatActivity as CompatActivity

import binding.FragmentSetupChallengeTimeBinding

/**
 * Acts as the ComponentProvider by handing out a lazily built ActivityComponentManager and its
 * generated component.
 */
class FinishedTutorialActivity : CompatActivity(), ComponentProvider {
    /**
     * Volatile so that a manager assigned under the lock is seen by threads that read the field
     * outside the lock.
     */
    @Volatile
    private var generatedComponentManager: ActivityComponentManager? = null

    private val generatedComponentLock = kotlin.Any()

    var injected = false

    init {
        /* held out until X2 (app/challenges/ActivityInjector stays out, README P01: classes it names exist nowhere, DI providers it reads are private; case 18 only checks the TutorialMarker component)
        addOnContextAvailableListener(ActivityInjector(this, 18))
        */
    }

    /**
     * The lock is taken only while the field is null, and the second check inside it stops two
     * threads from each building a manager, so every caller gets one instance.
     */
    override fun componentManager(): ActivityComponentManager {
        if (generatedComponentManager == null) {
            synchronized(generatedComponentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!
    }
    override fun generatedComponent(): Any = componentManager().generatedComponent()
    /**
     * viewModels() below uses this factory, which ResultUtils builds around the one super would
     * return.
     */
    override val defaultViewModelProviderFactory: a1_2 get() = ResultUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    private val viewModel : FinishedTutorialViewModel by viewModels()

    /**
     * Cleared when a share starts and set again only by the shareCard callback, so taps while a
     * share runs start nothing.
     */
    private var shouldShare = true

    /**
     * null means the basic tutorial was finished; a value means a series was, which changes the
     * texts and what the buttons do.
     */
    var series: Series? = null

    private var comingFrom: String? = null

    private lateinit var binding : FragmentSetupChallengeTimeBinding

    /**
     * super.onCreate has to run before onActivityCreated, and onCreate calls this first so both
     * happen before the layout is inflated.
     */
    fun injectAndCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager().onActivityCreated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectAndCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        binding = FragmentSetupChallengeTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Handle any insets
        AppUtils.applySystemBarInsets(
            binding.closeImageView,
        )

        // series stays null when the extra is absent, which selects the tutorial texts below.
        if(intent.hasExtra("series")){
            series = IntentExtras.getParcelableExtra(intent, "series", Series::class.java)
        }

        comingFrom = intent.getStringExtra("coming_from")

        if(series == null){
            binding.headerTextView.setText(R.string.congratulations_you_completed_tapping_basics)
            if(comingFrom == "Onboarding"){
                binding.bodyTextView.setText(R.string.get_started_with_your_first_tapping_meditation_now)

                binding.letsGetStartedButton.setText(R.string.let_s_get_started)

                val maybeLaterDetailString =
                    AppContextHolder.getAppContext()
                        .getString(R.string.maybe_later_explore_the_library)

                //Underline and colour the text after the first 13 characters
                val spannableString = SpannableString(maybeLaterDetailString)
                // setSpan throws IndexOutOfBoundsException if the string is shorter than 13
                // characters. A 30-character text gets underline and tapping_blue on characters 13
                // to 29.
                spannableString.setSpan(UnderlineSpan(), 13, maybeLaterDetailString.length, 0)
                spannableString.setSpan(
                    ForegroundColorSpan(getColor(R.color.tapping_blue)),
                    13,
                    maybeLaterDetailString.length,
                    0
                )
                binding.maybeLaterTextView.setText(spannableString)
            }
            else{
                // Outside onboarding, the body text is hidden and the main button just reads done.
                binding.bodyTextView.visibility = View.GONE

                binding.letsGetStartedButton.setText(R.string.done)
            }
        }
        else{
            // series is non-null here, but a null title gives an empty first part. A series titled
            // Calm reads "Calm Series Completed!", with the last two parts at size 24 in their own
            // fonts.
            val headerString = TextUtils.concat(
                SpannableStringBuilder(series?.title ?: ""),
                AppUtils.createSizedTypefaceText(24," Series ","fonts/sofia.ttf"),
                AppUtils.createSizedTypefaceText(24,"Completed!","fonts/asap_medium.ttf")
            )

            binding.headerTextView.setText(headerString)

            binding.bodyTextView.setText(R.string.share_your_tapping_success)

            binding.letsGetStartedButton.setText(R.string.share_now)

            binding.letsGetStartedButton.setBackgroundResource(R.drawable.ts_blue_button)
        }

        binding.closeImageView.setOnClickListener {
            finish()
        }

        binding.maybeLaterButton.setOnClickListener {
            finishOrShare()
        }

        binding.maybeLaterTextView.setOnClickListener {
            finishOrShare()
        }

        // With a series, this button skips sharing and just finishes; without one, it follows
        // finishOrShare like the other buttons.
        binding.letsGoButton.setOnClickListener {
            if(series == null){
                finishOrShare()
            } else{
                finish()
            }
        }

        binding.letsGetStartedButton.setOnClickListener {
            finishOrShare()
        }

    }

    /**
     * Called from the maybe-later button and text, from the main button and, when there is no
     * series, from the lets-go button.
     */
    fun finishOrShare(){
        if(series == null){
            if(comingFrom == "Onboarding"){
                //Finish the flow and open the confetti screen
                viewModel.openConfettiScreen(this) { finish() }
            }
            else{
                finish()
            }
        }
        else{
            // Only one share runs at a time, because shouldShare stays false until CardShareUtils
            // calls back.
            if(shouldShare){
                shouldShare = false
                val brazeManager = viewModel.brazeManager
                // The event carries an empty BrazeProperties and is logged only when the manager
                // is enabled; the share goes ahead either way.
                if(brazeManager.isEnabled){
                    val props = BrazeProperties()
                    brazeManager.braze.logCustomEvent("Share Series Clicks", props)
                }
                //Share
                series?.let {
                    CardShareUtils.shareCard(this, it.title, it.seriesTextPageUrl, it.seriesTextImageUrl) {
                        shouldShare = true
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, and then the component manager is told the activity is
        // destroyed.
        componentManager().onActivityDestroyed()
    }
}
