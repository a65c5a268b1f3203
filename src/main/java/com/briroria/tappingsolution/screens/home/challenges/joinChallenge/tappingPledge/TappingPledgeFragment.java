/*
 * Shows the tapping pledge, where the user types a name to commit to a challenge. onViewCreated
 * reads the challenge, page mode and optional reminder values from the arguments; initViews builds
 * the commitment sentence, and in edit mode (pageNo 2) prefillSignature hides the skip link,
 * relabels the button Save and fills in any existing signature. Save and Continue either saves the
 * signature through PledgeHelper in edit mode or moves on to InvitefriendsFragment with the
 * signature and reminder values, while skip moves on with an empty signature. PledgeHelper is
 * registered on resume and paused on pause, and it calls back through onNavigateBack.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge.tappingPledge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.screens.home.challenges.joinChallenge.InvitefriendsFragment;

import ji.FeatureFlags;
import ji.ToastUtils;

import kf.SessionManager;

import ye.AppPreferences;

public class TappingPledgeFragment  extends Fragment implements View.OnClickListener, PledgeHelper.NavigateBackListener
{
    @BindView(R.id.txtNameCommit)
    TextView txtNameCommit;

    @BindView(R.id.btnSaveContinue)
    Button btnSaveContinue;

    @BindView(R.id.edtName)
    EditText edtName;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtSkipNow)
    TextView txtSkipNow;

    @BindView(R.id.backImageView)
    ImageView backImageView;

    private PledgeHelper pledgeHelper;

    private String challengeId = "";

    private AllChallenges challenge;

    private int pageNo = 0; // 2: editing an existing pledge

    private int timeReminder = 0;

    private long notificationEpoch = 0;

    /**
     * Prefills the field only when the stored signature is not null, not empty and not the string
     * "0"; outside edit mode nothing changes.
     */
    private void prefillSignature()
    {
        if (pageNo == 2)
        {
            txtSkipNow.setVisibility(View.INVISIBLE);
            btnSaveContinue.setText(getString(R.string.save));

            if (challenge.getUserChallenge().getUser_signature() != null &&
                !challenge.getUserChallenge().getUser_signature().isEmpty() &&
                !challenge.getUserChallenge().getUser_signature().equalsIgnoreCase("0"))
            {
                edtName.setText(challenge.getUserChallenge().getUser_signature());
            }
        }
    }

    /**
     * Forwards every value this screen received, plus the chosen signature; the reminder values
     * are 0 when the arguments lacked them. Adding to the back stack means back returns to this
     * pledge.
     */
    private void openInviteFriends(String signature)
    {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();

        bundle.putString("CHAL_ID", challengeId);
        bundle.putSerializable("CHALLENGES", challenge);
        bundle.putInt("PAGE_NO", pageNo);

        bundle.putInt("TIME_REMINDER", timeReminder);
        bundle.putLong("CHALLENGE_NOTIFICATION_EPOCH", notificationEpoch);

        bundle.putString("CHALLENGE_SIGNATURE", signature);

        Fragment newFragment = new InvitefriendsFragment();

        newFragment.setArguments(bundle);
        transaction.replace(R.id.frame_layout, newFragment, InvitefriendsFragment.class.getSimpleName()).addToBackStack(InvitefriendsFragment.class.getSimpleName()).commit();
    }

    private void initViews()
    {
        txtTitle.setText(getString(R.string.my_tapping_pledge));
        // Removes " Challenge" from the title so the sentence does not repeat it: "Gratitude
        // Challenge" becomes "I, <name>, commit to the Gratitude Tapping Challenge."
        String name = challenge.getChallengeTitle().replace(" Challenge", "");

        txtNameCommit.setText("I, " + SessionManager.getInstance().getUser().userFullName + ", commit to the " + name + " Tapping Challenge.");

        btnSaveContinue.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        txtSkipNow.setOnClickListener(this);

        prefillSignature();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        pledgeHelper = new PledgeHelper();

        Bundle bundle = getArguments();

        challengeId = (String) bundle.get("CHAL_ID");
        challenge = (AllChallenges) bundle.getSerializable("CHALLENGES");
        // PAGE_NO must be present, since the cast unboxes it.
        pageNo = (int) bundle.get("PAGE_NO");

        // The reminder keys are optional and read as a pair; without TIME_REMINDER both keep their
        // default of 0.
        if (bundle.containsKey("TIME_REMINDER"))
        {
            timeReminder = (int) bundle.get("TIME_REMINDER");
            notificationEpoch = (long) bundle.get("CHALLENGE_NOTIFICATION_EPOCH");
        }

        initViews();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_tapping_pledge, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        pledgeHelper.pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registers this fragment on every resume, matching the pause in onPause, so PledgeHelper
        // callbacks arrive only while the screen is in front.
        pledgeHelper.register(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.backImageView:

                // Backing out logs "no" in edit mode and "yes" on the join flow.
                if (pageNo == 2)
                {
                    AppPreferences.getInstance().logPledgeAnswer(challenge.getOriginalChallengeTitle(), getString(R.string.no));
                }
                else
                {
                    AppPreferences.getInstance().logPledgeAnswer(challenge.getOriginalChallengeTitle(), getString(R.string.yes));
                }

                getActivity().onBackPressed();
                break;

            case R.id.txtSkipNow:

                openInviteFriends("");

                break;

            case R.id.btnSaveContinue:

                // A name made only of whitespace counts as empty and only shows the sign-required
                // message.
                if (edtName.getText().toString().trim().isEmpty())
                {
                    ToastUtils.show(getActivity(), R.string.sign_required, Toast.LENGTH_SHORT);
                }
                else
                {
                    // The mode is picked from the button label, which prefillSignature sets to the
                    // save string only in edit mode.
                    if (btnSaveContinue.getText().toString().equalsIgnoreCase(getString(R.string.save)))
                    {
                        FeatureFlags.saveSignature(edtName.getText().toString().trim());
                        // Saves to the user's challenge; the local copy above is trimmed but this
                        // call gets the raw text.
                        pledgeHelper.saveSignature(challenge.getUserChallenge().getId(), edtName.getText().toString());
                    }
                    else
                    {
                        // Join flow: logs a "yes" answer, stores the trimmed name locally, then
                        // moves to the invite screen with it.
                        AppPreferences.getInstance().logPledgeAnswer(challenge.getOriginalChallengeTitle(), getString(R.string.yes));
                        FeatureFlags.saveSignature(edtName.getText().toString().trim());
                        openInviteFriends(edtName.getText().toString().trim());
                    }
                }
                break;
        }
    }

    @Override
    public void onNavigateBack()
    {
        // Callback from PledgeHelper, registered in onResume; it goes back like the back arrow but
        // logs no pledge answer.
        getActivity().onBackPressed();
    }
}
