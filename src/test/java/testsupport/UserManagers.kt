package testsupport

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.network.UserPreferenceHolder
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectManager
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import kotlinx.coroutines.CoroutineScope
import org.robolectric.RuntimeEnvironment

/** The app's UserManager2 on [api] (for both its clients) and [preferences], with no crash reporter. */
fun userManager(
    api: TappingApi,
    preferences: UserPreferenceManager,
    scope: CoroutineScope,
    braze: BrazeManager? = null,
    tracker: AmplitudeTracker? = null,
): UserManager2 = UserManager2(api, api, preferences, UserPreferenceHolder(preferences), braze, tracker, null,
    IsHealthConnectedUseCase(GoogleHealthConnectManager(RuntimeEnvironment.getApplication())), scope)
