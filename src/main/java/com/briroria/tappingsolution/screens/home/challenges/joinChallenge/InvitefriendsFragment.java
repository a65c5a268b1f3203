/*
 * Shows the invite-friends step of joining a challenge. It offers a share action for the
 * challenge's invite link and a button that either finishes the flow or moves on to the
 * join-success screen. Its arguments bundle supplies the challenge, its id, the page number and
 * optionally reminder data. Those values are stored in fields and later copied into the arguments
 * of the join-success fragment. The page number decides the button's label and which answer the
 * share action logs.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.screens.home.challenges.joinChallenge.joinSuccess.JoinSuccessFragment;
import com.squareup.picasso.Picasso;

import share.ShareHelper;

import prefs.AppPreferences;

public class InvitefriendsFragment extends Fragment implements View.OnClickListener
{

    @BindView(R.ViewIds.txtSkipNow) TextView txtSkipNow;
    @BindView(R.ViewIds.txtTitle) TextView txtTitle;
    @BindView(R.ViewIds.backImageView) ImageView backImageView;
    @BindView(R.ViewIds.btnContinue) Button btnContinue;
    @BindView(R.ViewIds.llInviteFriends) LinearLayout llInviteFriends;
    @BindView(R.ViewIds.imgSession) ImageView imgSession;

    /**
     * Filled from the arguments in onViewCreated; setupViews, the share action and logging all
     * call its getters, so it must be present in the bundle.
     */
    private AllChallenges challenge;
    private String challengeId = "";
    /**
     * timeReminder and the notificationEpoch and signature fields below keep their defaults of 0,
     * 0 and "" when the arguments have no TIME_REMINDER; those defaults are then passed on to the
     * join-success screen.
     */
    private int pageNo = 0, timeReminder = 0;
    private long notificationEpoch = 0;
    private String signature = "";

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.activity_invite_friends, container, false);
        ButterKnife.bind(this, v);
        return v;

    }

    @Override public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        txtTitle.setText(getString(R.string.invite_friends));
        Bundle bundle = getArguments();
        // getArguments is dereferenced without a check, so this fragment must always be created
        // with a bundle that contains CHALLENGES and PAGE_NO. A missing PAGE_NO reads as 0.
        challengeId = (String) bundle.get("CHAL_ID");
        challenge = (AllChallenges) bundle.getSerializable("CHALLENGES");
        pageNo = bundle.getInt("PAGE_NO");

        // TIME_REMINDER acts as the marker for the whole reminder group. When it is present,
        // CHALLENGE_NOTIFICATION_EPOCH must be present too, because its value is unboxed to long.
        if (bundle.containsKey("TIME_REMINDER")) {
            timeReminder = (int) bundle.get("TIME_REMINDER");
            notificationEpoch = (long) bundle.get("CHALLENGE_NOTIFICATION_EPOCH");
            signature = (String)bundle.getString("CHALLENGE_SIGNATURE");
        }

        setupViews();
    }

    private void setupViews()
    {
        // The invite image URL has to be non-null. An empty string skips loading and leaves
        // imgSession showing whatever the layout sets.
        if (!challenge.getChallengeInviteImage().isEmpty()) {
            Picasso.get()
                    .load(challenge.getChallengeInviteImage())
                    .into(imgSession);
        }

        btnContinue.setOnClickListener(this);
        txtSkipNow.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        llInviteFriends.setOnClickListener(this);
        // Skip is hidden for every page, yet it still has a click listener above.
        txtSkipNow.setVisibility(View.INVISIBLE);

        updateButtonState();

    }

    private void updateButtonState()
    {
        // Page 3 is the invite-friends page itself: the flow ends here
        if (pageNo == 3) {
            txtSkipNow.setVisibility(View.INVISIBLE);
            btnContinue.setText(getString(R.string.done));
        }
    }

    private void showJoinSuccess()
    {
        // replace swaps out whatever fills frame_layout, and addToBackStack lets the back button
        // return to this screen. PAGE_NO is not forwarded to the next fragment.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("CHAL_ID", challengeId);
        bundle.putSerializable("CHALLENGES", challenge);
        bundle.putInt("TIME_REMINDER", timeReminder);
        bundle.putLong("CHALLENGE_NOTIFICATION_EPOCH", notificationEpoch);
        bundle.putString("CHALLENGE_SIGNATURE", signature);

        Fragment fragment = new JoinSuccessFragment();
        fragment.setArguments(bundle);

        ft.replace(R.ViewIds.frame_layout, fragment, JoinSuccessFragment.class.getSimpleName())
                .addToBackStack(JoinSuccessFragment.class.getSimpleName())
                .commit();
    }

    @Override public void onClick(View v)
    {
        // The button's current label serves as the state: if it matches the done string (ignoring
        // case), the tap acts like back; otherwise it advances. Changing the done string or the
        // button's initial label changes this choice.
        switch(v.getId()) {
            case R.ViewIds.backImageView:
                getActivity().onBackPressed();
                break;
            case R.ViewIds.btnContinue:

                if (btnContinue.getText().toString().equalsIgnoreCase(getString(R.string.done))) {
                    getActivity().onBackPressed();
                } else {
                    showJoinSuccess();
                }

                break;
            case R.ViewIds.txtSkipNow:
                showJoinSuccess();
                break;
            case R.ViewIds.llInviteFriends:
                // The step is logged before the share sheet opens, so a log entry is written even
                // if the user then cancels the share.
                trackInviteEvent(); //Track the event

                ShareHelper.share(getActivity(), challenge.getChallengeInviteUrl(), challenge.getChallengeInviteImage(), false);
                break;
        }
    }

    private void trackInviteEvent()
    {
        // The answer logged depends only on the page: page 3 records the "no" string and any other
        // page records "yes", both under the invite-step label.
        if (pageNo == 3) {
            AppPreferences.getInstance()
                    .logInviteStep(challenge.getOriginalChallengeTitle(), getString(R.string.no), getString(R.string.step_3_3_invite));
        } else {
            AppPreferences.getInstance()
                    .logInviteStep(challenge.getOriginalChallengeTitle(), getString(R.string.yes), getString(R.string.step_3_3_invite));
        }
    }
}
