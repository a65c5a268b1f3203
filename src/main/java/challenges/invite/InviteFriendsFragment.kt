/*
 * Shows the invite-friends step of joining a challenge and holds the Hilt plumbing that injects
 * it. Attaching wraps the context and injects the analytics tracker. onCreateView inflates the
 * layout, binds the required views and throws if one is missing. onViewCreated reads the challenge
 * arguments, loads the invite image and attaches InviteClickListener to four views. Those
 * listeners call showJoinSuccess, which forwards the same arguments to JoinSuccessFragment, or
 * they use the share flag and tracker. binding must be set in onCreateView before onViewCreated
 * runs, and inject must run before any click reads the tracker.
 */
package challenges.invite

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.a1_2

import app.analytics.AmplitudeTracker
import app.injection.RepositoryProvider
import app.story.ItemSettingBinding

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessFragment
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.views.LetterSpacingButton

import fq.ComponentManager2
import fq.HiltContextWrapper

import hq.ComponentProvider

import hu.TextStyler

import dagger.hilt.android.flags.FragmentGetContextFix
import io.ResultUtils
import io.ktor.client.plugins.api.d_2

import org.slf4j.helpers.i_2

import util.StringUtils

class InviteFriendsFragment : Fragment(), ComponentProvider {
    /**
     * This wrapper is built lazily, once, from the fragment's base context. getContext returns it
     * in place of the raw context.
     */
    var contextWrapper: HiltContextWrapper? = null
    /**
     * Captured when the wrapper is built. When true, getContext still returns the wrapper after
     * the base context is gone.
     */
    var disableGetContextFix = false
    /**
     * Volatile so that the double-checked creation in componentManager makes a fully built manager
     * visible to other threads.
     */
    @Volatile
    var fragmentComponentManager: ComponentManager2? = null
    val componentManagerLock = Any()
    /**
     * Guards inject so that the tracker is looked up only once, even though both onAttach
     * overloads call inject.
     */
    var injected = false
    lateinit var amplitudeAnalyticsManager: AmplitudeTracker
    /**
     * Cleared by the first invite-row click, so sharing happens once for each fragment instance.
     */
    var shouldSendInvite = true
    lateinit var binding: ItemSettingBinding
    var challengeId = 0
    var challenge: Challenge? = null
    /**
     * Page 3 relabels the continue button to done, and InviteClickListener then treats a click on
     * it as going back.
     */
    var pageNo = 0
    var reminderTime = 0
    var challengeSignature = ""
    var notificationEpoch: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // This check fails when the fragment is attached to an activity other than the one its
        // existing wrapper came from. A first attach, with no wrapper yet, always passes.
        TextStyler.checkState(
            wrapper == null || ComponentManager2.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    override fun componentManager(): ComponentManager2 {
        // This is double-checked locking. The outer check skips the lock once the manager exists,
        // and the inner check stops two threads from each building one.
        if (fragmentComponentManager == null) {
            synchronized(componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = ComponentManager2(this)
                }
            }
        }
        return fragmentComponentManager!!
    }

    fun initializeComponentContext() {
        // Only the first call builds the wrapper. Later calls keep it even if the base context
        // changes, which the onAttach check guards against.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = HiltContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    // Hands out the wrapped context so that injection sees this fragment
    override fun getContext(): Context? {
        // With no base context this returns null, as a plain fragment would. When the fix flag is
        // disabled, it returns the wrapper instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    /**
     * The default view-model factory is passed through ResultUtils.fragmentFactory together with
     * this fragment.
     */
    override val defaultViewModelProviderFactory: a1_2
        get() = ResultUtils.fragmentFactory(this, super.defaultViewModelProviderFactory)

    // Injects the analytics manager once from the generated component
    fun inject() {
        if (!injected) {
            injected = true
            // The generated component is cast to both interfaces. A component of any other type
            // throws ClassCastException here.
            amplitudeAnalyticsManager = (generatedComponent() as InviteFriendsFragmentInjector as RepositoryProvider)
                .appComponent.fileStoreProvider.get() as AmplitudeTracker
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clJoinChallenge.c.text = getString(R.string.invite_friends)
        arguments?.let {
            challengeId = it.getInt("CHAL_ID", 0)
            // When readChallenge yields no challenge, challenge stays null, and both image loading
            // and sharing are skipped.
            challenge = (StringUtils.readChallenge(it) as Challenge?)
            pageNo = it.getInt("PAGE_NO", 0)
            // The reminder fields are read only when TIME_REMINDER is present. Otherwise they keep
            // their defaults, and showJoinSuccess forwards those unchanged.
            if (it.containsKey("TIME_REMINDER")) {
                reminderTime = it.getInt("TIME_REMINDER", 0)
                notificationEpoch = it.getLong("CHALLENGE_NOTIFICATION_EPOCH", 0)
                challengeSignature = it.getString("CHALLENGE_SIGNATURE", "")
            }
        }
        challenge?.let {
            val challengeInviteImage = it.challengeInviteImage
            if (challengeInviteImage != null) {
                AppUtils.loadImage(binding.imgSession, challengeInviteImage)
            }
        }
        val txtSkipNow = binding.txtSkipNow
        // These codes must match the branches in InviteClickListener: 0 is continue, 1 is skip, 2
        // is the header image and 3 is the invite row.
        binding.btnContinue.setOnClickListener(InviteClickListener(this, 0))
        txtSkipNow.setOnClickListener(InviteClickListener(this, 1))
        (binding.clJoinChallenge.a as ImageView).setOnClickListener(InviteClickListener(this, 2))
        binding.llInviteFriends.setOnClickListener(InviteClickListener(this, 3))

        // Skip is hidden on every page. On page 3 it is hidden again and continue is relabelled to
        // done, which InviteClickListener compares against.
        txtSkipNow.visibility = View.INVISIBLE
        if (pageNo == 3) {
            binding.txtSkipNow.visibility = View.INVISIBLE
            binding.btnContinue.setText(R.string.done)
        }
    }

    fun showJoinSuccess() {
        // With no attached activity, no transaction is created and the call does nothing.
        val manager = activity?.supportFragmentManager
        val transaction = manager?.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("CHAL_ID", challengeId)
        // A null challenge is stored as null under CHALLENGES.
        bundle.putSerializable("CHALLENGES", challenge)
        bundle.putInt("TIME_REMINDER", reminderTime)
        bundle.putLong("CHALLENGE_NOTIFICATION_EPOCH", notificationEpoch)
        bundle.putString("CHALLENGE_SIGNATURE", challengeSignature)
        val joinSuccessFragment = JoinSuccessFragment()
        joinSuccessFragment.arguments = bundle
        if (transaction != null) {
            transaction.replace(
                R.id.frame_layout, joinSuccessFragment, JoinSuccessFragment::class.java
                    .simpleName
            )
            // The transaction is added to the back stack, so pressing back from the success screen
            // returns to this invite screen.
            transaction.addToBackStack(JoinSuccessFragment::class.java.simpleName)
            transaction.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with the fragment's own layoutInflater, not the inflater
        // parameter. Only the container is taken from the arguments.
        return layoutInflater.inflate(R.layout.activity_invite_friends, container, false).also {
            // The first required child that is missing is reported by its resource name
            val missingId: Int
            // clImage, txtPlanning, txtSetupSuccess and txtStep1 are checked only for presence.
            // The binding keeps six views.
            val btnContinue = i_2.Q(it, R.id.btnContinue) as LetterSpacingButton?
            if (btnContinue != null) {
                val clImage = i_2.Q(it, R.id.clImage) as ConstraintLayout?
                if (clImage != null) {
                    val clJoinChallenge = i_2.Q(it, R.id.cl_joinChallenge)
                    if (clJoinChallenge != null) {
                        // The header container is wrapped by d_2.i. onViewCreated uses its members
                        // c for the title text and a for the back image.
                        val joinChallengeHeader = d_2.i(clJoinChallenge)
                        val imgSession = i_2.Q(it, R.id.imgSession) as ImageView?
                        if (imgSession != null) {
                            val llInviteFriends = i_2.Q(it, R.id.llInviteFriends) as LinearLayout?
                            if (llInviteFriends != null) {
                                val txtPlanning = i_2.Q(it, R.id.txtPlanning) as TextView?
                                if (txtPlanning != null) {
                                    val txtSetupSuccess = i_2.Q(it, R.id.txtSetupSuccess) as TextView?
                                    if (txtSetupSuccess != null) {
                                        val txtSkipNow = i_2.Q(it, R.id.txtSkipNow) as TextView?
                                        if (txtSkipNow != null) {
                                            val txtStep1 = i_2.Q(it, R.id.txtStep1) as TextView?
                                            if (txtStep1 != null) {
                                                // The root is cast to RelativeLayout, so a layout
                                                // with a different root type throws
                                                // ClassCastException.
                                                binding = ItemSettingBinding(it as RelativeLayout, btnContinue, joinChallengeHeader, imgSession, llInviteFriends, txtSkipNow)
                                                return it
                                            } else {
                                                missingId = R.id.txtStep1
                                            }
                                        } else {
                                            missingId = R.id.txtSkipNow
                                        }
                                    } else {
                                        missingId = R.id.txtSetupSuccess
                                    }
                                } else {
                                    missingId = R.id.txtPlanning
                                }
                            } else {
                                missingId = R.id.llInviteFriends
                            }
                        } else {
                            missingId = R.id.imgSession
                        }
                    } else {
                        missingId = R.id.cl_joinChallenge
                    }
                } else {
                    missingId = R.id.clImage
                }
            } else {
                missingId = R.id.btnContinue
            }
            // This line is reached only after a failed lookup, and each such path assigns
            // missingId first.
            throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(missingId)))
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned onto a HiltContextWrapper built from it and this fragment. Views
        // inflated through it therefore see that wrapper as their context.
        return inflater.cloneInContext(HiltContextWrapper(inflater, this))
    }
}
