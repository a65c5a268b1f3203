/*
 * Fills ChallengeReminderFragment's presenter from the application's generated component the first
 * time the fragment attaches.
 */
package challenge.reminder

import android.content.Context
import androidx.fragment.app.Fragment
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.services.media.ChallengeReminderPresenter

/** The base Hilt generates for @AndroidEntryPoint ChallengeReminderFragment: its presenter from the app component, once. */
abstract class Hilt_ChallengeReminderFragment : Fragment() {
    /**
     * Guards against building a second presenter when the same instance attaches again.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // The cast needs the application to be MyApp, and the provider casts need the
            // component to supply exactly those types.
            val app = (requireActivity().application as MyApp).componentManager().generatedComponent()
            (this as ChallengeReminderFragment).presenter =
                ChallengeReminderPresenter(app.userManagerProvider.get() as UserManager2, app.roomProvider.get() as TappingApi)
        }
    }
}
