/*
 * Shows the pledge text with the user's name and the shortened challenge title and takes a typed
 * signature. On its button it either saves the signature or moves on, depending on PAGE_NO from
 * the arguments. Editing (page 2) prefills the stored signature, then sends the new one with the
 * signed-in user's id and token and closes the activity on a successful response. Otherwise the
 * reminder values this step received go forward with the signature to the invite step, which is
 * pushed on the back stack.
 */
package com.briroria.tappingsolution.screens.home.challenges.join.tappingpledge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import challenges.invite.InviteFriendsFragment
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.network.TappingApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.StringUtils

/**
 * The join flow's pledge step (written from its callers: JoinChallengeActivity's page 2, the
 * reminder step's continue, and the invite step, which reads the signature): the user signs the
 * pledge with their name. On page 2 (editing a joined challenge) Save stores the signature
 * (update-user-challenge-signature) and closes the flow; joining goes on to the invite step.
 */
class TappingPledgeFragment : Fragment() {
    /**
     * Scoped to this fragment but created through the activity's default factory, which supplies
     * the user manager and tracker.
     */
    private val viewModel: TappingPledgeViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }
    private var challenge: Challenge? = null
    private var pageNo = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tapping_pledge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        challenge = StringUtils.readChallenge(args) as Challenge?
        pageNo = args.getInt("PAGE_NO", 0)
        // Reads only the current user value; with no user yet, the name is empty.
        val name = viewModel.userManager.userFlow.value?.userFullName.orEmpty()
        view.requireViewById<TextView>(R.id.txtNameCommit).text =
            getString(R.string.pledge_commit, name, challenge?.challengeTitle.orEmpty().replace(" Challenge", ""))
        val signature = view.requireViewById<EditText>(R.id.edtName)
        val button = view.requireViewById<TextView>(R.id.btnSaveContinue)
        if (pageNo == 2) {
            button.setText(R.string.save)
            // A stored signature is shown only when it is non-empty and not "0"; either of those
            // values leaves the field blank.
            challenge?.userChallenge?.userSignature?.takeIf { it.isNotEmpty() && it != "0" }?.let { signature.setText(it) }
        }
        // Goes through the activity's dispatcher, so the flow's own back handling decides what
        // back does.
        view.requireViewById<View>(R.id.backImageView).setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        button.setOnClickListener {
            // Trimmed, so a name of only spaces counts as empty and is refused with a toast before
            // anything is tracked or sent.
            val signed = signature.text.toString().trim()
            if (signed.isEmpty()) {
                Toast.makeText(requireContext(), R.string.sign_required, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Tracked for both branches, with a flag for whether this is an edit of an existing
            // pledge.
            viewModel.amplitudeTracker.trackChallengePledgeSigned(challenge?.originalChallengeTitle, pageNo == 2)
            if (pageNo == 2) saveSignature(signed)
            else openInviteFriends(signed)
        }
    }

    /** Joining: on to the invite step with the reminder from the step before and the signature. */
    private fun openInviteFriends(signature: String) {
        val args = requireArguments()
        val bundle = Bundle()
        // The id, reminder and epoch are copied from this step's own arguments and default to 0
        // when absent.
        bundle.putInt("CHAL_ID", args.getInt("CHAL_ID", 0))
        bundle.putSerializable("CHALLENGES", challenge)
        bundle.putInt("PAGE_NO", pageNo)
        bundle.putInt("TIME_REMINDER", args.getInt("TIME_REMINDER", 0))
        bundle.putLong("CHALLENGE_NOTIFICATION_EPOCH", args.getLong("CHALLENGE_NOTIFICATION_EPOCH", 0))
        bundle.putString("CHALLENGE_SIGNATURE", signature)
        val invite = InviteFriendsFragment()
        invite.arguments = bundle
        // Replaces this step in frame_layout and records the change on the back stack, so back
        // from the invite step returns here.
        parentFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, invite, InviteFriendsFragment::class.java.simpleName)
            .addToBackStack(InviteFriendsFragment::class.java.simpleName)
            .commit()
    }

    private fun saveSignature(signature: String) {
        // Without a user challenge id there is nothing to update, and the tap does nothing more.
        val id = challenge?.userChallenge?.id ?: return
        val users = viewModel.userManager
        val api = (requireActivity().application as MyApp).componentManager().generatedComponent().roomProvider.get() as TappingApi
        // Sent asynchronously with the user's current id and token. Only a successful HTTP
        // response closes the activity; an error response or a failure leaves the pledge open for
        // another try.
        api.updateUserChallengeSignature(users.userIdFlow.value, users.tokenFlow.value, signature, id)?.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful) activity?.finish()
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {}
        })
    }
}
