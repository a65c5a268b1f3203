/*
 * Builds its presenter on attach, then on view creation reads the challenge and join arguments,
 * points the presenter at itself and starts observeNetworkState with the id, reminder,
 * notification epoch and signature. The presenter reports back through onJoined, which fills the
 * status line and unlocks Done only on success. onDestroyView detaches the presenter. The binding,
 * presenter and challenge are public so the presenter side can reach them.
 */
package com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.injection.AppComponent
import app.injection.appScope
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.repositories.RepositoryDependencies
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.utils.AppUtils
import util.StringUtils

/**
 * The join flow's last step (written from its callers: InviteFriendsFragment opens it with the
 * reminder and signature, JoinSuccessNetworkStateCollector and JoinSuccessListener reach its
 * presenter, binding and challenge): it joins the challenge (add-user-challenge, once online) and
 * says whether that worked; Done closes the flow.
 */
class JoinSuccessFragment : Fragment() {
    /**
     * Looks up each view once after inflation; requireViewById throws if the layout lacks one of
     * these ids instead of leaving a null.
     */
    class Binding(root: View) {
        val playButton: ImageView = root.requireViewById(R.id.playButton)
        val seekBar: SeekBar = root.requireViewById(R.id.seekBar)
        val timeLabel: TextView = root.requireViewById(R.id.timeLabel)
        val status: TextView = root.requireViewById(R.id.txtJoinStatus)
        val done: TextView = root.requireViewById(R.id.btnDone)
    }

    lateinit var binding: Binding
    lateinit var presenter: JoinSuccessPresenter
    val viewModelLazy = viewModels<JoinSuccessViewModel> { requireActivity().defaultViewModelProviderFactory }
    var challenge: Challenge? = null
    var isUserSeeking = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The app component's providers supply the API, user manager, network monitor and session
        // repository; each cast throws if a provider yields another type.
        val app = (requireActivity().application as MyApp).componentManager().generatedComponent()
        val dependencies = RepositoryDependencies(app.roomProvider.get() as TappingApi, app.userManagerProvider.get() as UserManager2)
        // Built here, before onCreateView, so the presenter already exists when onViewCreated sets
        // its view and starts observing.
        presenter = JoinSuccessPresenter(AppComponent.appScope(), dependencies, app.networkClientProvider.get() as NetworkMonitor, app.repositoryProvider.get() as SessionRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_join_success, container, false).also { binding = Binding(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        challenge = StringUtils.readChallenge(args) as Challenge?
        val challengeId = args.getInt("CHAL_ID", 0).takeIf { it > 0 } ?: AppUtils.intOrZero(challenge?.challengeId)
        binding.status.setText(R.string.joining_challenge)
        // Done stays disabled until onJoined reports a successful join.
        binding.done.isEnabled = false
        binding.done.setOnClickListener { activity?.finish() }
        // Set before observing, so any result the presenter delivers already has a view to reach.
        presenter.view = this
        presenter.observeNetworkState(
            challengeId,
            args.getInt("TIME_REMINDER", 0),
            args.getLong("CHALLENGE_NOTIFICATION_EPOCH", 0),
            args.getString("CHALLENGE_SIGNATURE", ""),
        )
    }

    /**
     * The isAdded check drops a result that arrives after the fragment has left its activity, when
     * getString would throw for want of a context.
     */
    fun onJoined(joined: Boolean) {
        if (!isAdded) return
        binding.status.text = if (joined) getString(R.string.joined_challenge, challenge?.challengeTitle.orEmpty()) else getString(R.string.join_failed)
        binding.done.isEnabled = joined
    }

    /** Back from this step (the join flow's back handling) leaves the flow. */
    fun handleBackPressed() {
        activity?.finish()
    }

    override fun onDestroyView() {
        // Detached while the binding still refers to live views, before the superclass tears the
        // view down.
        presenter.detach()
        super.onDestroyView()
    }
}
