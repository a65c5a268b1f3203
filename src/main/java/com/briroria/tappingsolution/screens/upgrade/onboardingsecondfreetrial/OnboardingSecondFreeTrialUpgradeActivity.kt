package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.briroria.tappingsolution.models.attribution.AttributionFetchResponse
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionActivity
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity
/* held out (TutorialContextListener stays out, README P04: h.b_2, l.o_2, landing.LandingMarker exist nowhere)
import com.briroria.tappingsolution.screens.tutorial.TutorialContextListener
*/
import componentholder.ComponentProvider
import componentmanager.ActivityComponentManager
import io.ResultUtils

class OnboardingSecondFreeTrialUpgradeActivity : ComponentActivity(), ComponentProvider {
	val viewModel: OnboardingSecondFreeTrialUpgradeViewModel by viewModels()
	var injected = false

	@Volatile
	private var componentManagerInstance: ActivityComponentManager? = null
	private val componentLock = Any()

	init {
		// Registered in init because context-available listeners are dispatched during onCreate,
		// before any code in this class's onCreate runs.
/* held out (TutorialContextListener stays out, README P04: h.b_2, l.o_2, landing.LandingMarker exist nowhere)
		addOnContextAvailableListener(TutorialContextListener(this, 2))
*/
	}

	/**
	 * Constructs (or returns) the ActivityComponentManager in a thread-safe way.
	 * Uses double-checked locking to ensure a single instance is created.
	 */
	override fun componentManager(): ActivityComponentManager {
		if (componentManagerInstance == null) {
			synchronized(componentLock) {
				if (componentManagerInstance == null) {
					componentManagerInstance = ActivityComponentManager(this)
				}
			}
		}
		// Not null here, because the check above assigns an instance before this line is reached.
		return componentManagerInstance!!
	}

	/**
	 * Returns the generated component held by the component manager.
	 */
	override fun generatedComponent(): Any {
		return componentManager().generatedComponent()
	}

	/**
	 * Wraps the default view model factory.
	 */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = ResultUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

	/**
	 * Decide which screen to show next after onboarding trial:
	 * - If attribution options were fetched and there are any, show AttributionActivity.
	 * - Else if notifications are enabled, show WelcomeActivity; otherwise show AllowNotificationsActivity.
	 */
	fun showNextScreen() {
		// If attribution options were fetched, show the attribution page
		val attributionResponse = viewModel.attribution.value as AttributionFetchResponse?
		if (attributionResponse?.show == true && attributionResponse.options.isNotEmpty()) {
			val options = attributionResponse.options
			val intent = Intent(this@OnboardingSecondFreeTrialUpgradeActivity, AttributionActivity::class.java)
			// putStringArrayListExtra requires an ArrayList, so the options are copied into one.
			intent.putStringArrayListExtra("attribution_options", ArrayList(options))
			// CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward instead
			// of stacking a new one. finish() then removes this screen from the back stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
			startActivity(intent)
			finish()
			// Returning here keeps the notification branch from also starting an activity.
			return
		}
		// The permission is read each time this runs, so a change made while the screen was open
		// is honoured.
		val notificationsGranted =
			NotificationManagerCompat.from(this@OnboardingSecondFreeTrialUpgradeActivity).areNotificationsEnabled()
		val nextActivity = if (notificationsGranted) {
			WelcomeActivity::class.java
		} else {
			AllowNotificationsActivity::class.java
		}
		val intent = Intent(this@OnboardingSecondFreeTrialUpgradeActivity, nextActivity)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		startActivity(intent)
		finish()

	}

	/**
	 * Standard Activity onCreate implementation. The component manager is
	 * notified right after `super.onCreate`, before the content is set.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		componentManager().onActivityCreated()
		enableEdgeToEdge()

		// Back navigation leaves the screen the same way as dismissing it.
		onBackPressedDispatcher.addCallback(
			this,
			onBackPressed = OnboardingSecondFreeTrialUpgradeHandler(this, 0)
		)

		setContent {
			OnboardingSecondFreeTrialContent(viewModel)
		}
	}

	/**
	 * Releases the component manager when the activity is destroyed.
	 */
	override fun onDestroy() {
		super.onDestroy()
		componentManager().onActivityDestroyed()
	}
}
