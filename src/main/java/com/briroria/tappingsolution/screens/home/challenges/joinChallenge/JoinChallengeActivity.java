/*
 * Hosts the join-challenge flow as a series of fragments inside frame_layout. It starts on the
 * reminder, pledge or invite step depending on the page number passed to start. Back presses log
 * declined steps and are handled differently while the join-success screen is showing. The
 * activity also acts as the time-picker callback and passes the chosen time on to the reminder
 * fragment.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.screens.home.challenges.joinChallenge.joinSuccess.JoinSuccessFragment;
import com.briroria.tappingsolution.screens.home.challenges.joinChallenge.tappingPledge.TappingPledgeFragment;
import com.briroria.tappingsolution.screens.home.challenges.joinChallenge.ralnoLio.TappingChallengeReminderFragment;

import prefs.AppPreferences;

public class JoinChallengeActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener
{


    /**
     * Set only when the reminder step is the first page, or when it is found by tag after
     * recreation; onTimeSet depends on it being non-null.
     */
    private TappingChallengeReminderFragment reminderFragment;
    private FragmentManager fragmentManager;
    private AllChallenges challenges;
    private String challengeId = "";
    private int pageNo = 0;

    /**
     * The context is cast to Activity for the scene transition, so it must be an Activity and not,
     * for example, an application context.
     */
    public static void start(Context context, String challengeId, AllChallenges challenges, int pageNo) {
        Intent intent = new Intent(context, JoinChallengeActivity.class);
        intent.putExtra("CHAL_ID", challengeId);
        intent.putExtra("CHALLENGES", challenges);
        intent.putExtra("GO_TO_PAGE", pageNo);

        context.startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context).toBundle()
        );
    }

    @Override public void onBackPressed()
    {
        // The fragment currently in frame_layout decides the behaviour. Leaving the reminder or
        // the pledge step logs a "no" for that step.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.ViewIds.frame_layout);
        if(fragment instanceof TappingChallengeReminderFragment) {
            AppPreferences.getInstance().logReminderStep(challenges.getOriginalChallengeTitle(), getString(R.string.no));
        }

        if(fragment instanceof TappingPledgeFragment) {
            AppPreferences.getInstance().logPledgeStep(challenges.getOriginalChallengeTitle(), getString(R.string.no));
        }

        // While the join-success screen is showing, back only stops its playback and does not pop
        // or finish; the user leaves that screen some other way.
        if(fragment instanceof JoinSuccessFragment) {
            ((JoinSuccessFragment) fragment).stopPlayback();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_challenge);
        ButterKnife.bind(this);
        if(getIntent().hasExtra("CHAL_ID")) {
            challengeId = (String) getIntent().getExtras().getSerializable("CHAL_ID");
        }

        challenges = (AllChallenges) getIntent().getExtras().getSerializable("CHALLENGES");
        // GO_TO_PAGE is unboxed, so the extra must be present; start always puts it.
        pageNo = (Integer) getIntent().getExtras().getSerializable("GO_TO_PAGE");
        // After recreation the fragment manager restores the fragments by itself, so adding the
        // first page again would stack a duplicate. Only the reminder reference is looked up again
        // by its tag.
        if (savedInstanceState == null) {
            showInitialPage();
        } else {
            fragmentManager = getSupportFragmentManager();
            reminderFragment = (TappingChallengeReminderFragment) fragmentManager
                    .findFragmentByTag(TappingChallengeReminderFragment.class.getSimpleName());
        }
    }

    private void showInitialPage()
    {
        fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("CHAL_ID", challengeId);
        bundle.putInt("PAGE_NO", pageNo);
        bundle.putSerializable("CHALLENGES", challenges);

        // Page 2 is the pledge, page 3 the invite; any other page starts at the reminder
        Fragment fragment;
        String TAG;
        switch (pageNo)
        {
            case 3:
                fragment = new InvitefriendsFragment();
                TAG = InvitefriendsFragment.class.getSimpleName();
                fragment.setArguments(bundle);

                break;
            case 2:
                fragment = new TappingPledgeFragment();
                TAG = TappingPledgeFragment.class.getSimpleName();
                fragment.setArguments(bundle);
                break;
            default:
                reminderFragment = new TappingChallengeReminderFragment();
                TAG = TappingChallengeReminderFragment.class.getSimpleName();
                fragment = reminderFragment;
                reminderFragment.setArguments(bundle);
                break;
        }

        // add is used without addToBackStack, so pressing back on this first page finishes the
        // activity.
        fragmentManager.beginTransaction()
                .add(R.ViewIds.frame_layout, fragment, TAG)
                .commit();

    }

    @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // Passes the picked hour and minute on unchanged to the reminder fragment, which must
        // exist, as set in showInitialPage or onCreate.
        reminderFragment.onTimeSet(view, hourOfDay, minute);
    }
}
