/*
 * Hosts one step of joining a challenge. It reads the challenge id, the challenge object and a
 * page number from the launching intent's extras. On first creation it adds one fragment to
 * R.id.frame_layout: the tapping pledge for page 2, invite friends for page 3 and the reminder for
 * any other value, each with the same argument bundle. As the TimePickerDialog listener, it keeps
 * a reference to the reminder fragment and forwards picked times to it. Back press simply
 * finishes.
 */
package com.briroria.tappingsolution.screens.home.challenges.join

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TimePicker

import androidx.activity.OnBackPressedCallback

import app.analytics.AmplitudeTracker

import challenge.reminder.ChallengeReminderFragment
import challenges.invite.InviteFriendsFragment

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.screens.home.challenges.join.tappingpledge.TappingPledgeFragment
import com.briroria.tappingsolution.utils.applyNavigationBarInsets

import dagger.hilt.android.AndroidEntryPoint

import f.p_2

import javax.inject.Inject

import util.StringUtils

@AndroidEntryPoint
class JoinChallengeActivity : Hilt_JoinChallengeActivity(), TimePickerDialog.OnTimeSetListener {
    /**
     * Default for missing int extras; a pageNo left at 0 falls to the else branch, so the reminder
     * page shows.
     */
    companion object {
        const val UNSET = 0
    }

    @Inject
    lateinit var amplitudeAnalyticsManager: AmplitudeTracker
    /**
     * Set only when the reminder is the page shown, whether newly added or restored; for pages 2
     * and 3 it stays null and onTimeSet forwards nothing.
     */
    private var timePickerFragment: ChallengeReminderFragment? = null
    private var challengeId = UNSET
    private var challenge: Challenge? = null
    private var pageNo = UNSET
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        p_2.b(this)
        setContentView(R.layout.activity_join_challenge)
        val rootView = findViewById<View>(R.id.frame_layout)
        rootView?.let { applyNavigationBarInsets(it) }
        val bundle = intent.getExtras()
        if (bundle != null) {
            challengeId = bundle.getInt("CHAL_ID", UNSET)
            // The cast is to a nullable Challenge, so a null result from StringUtils.readChallenge
            // leaves challenge null.
            challenge = StringUtils.readChallenge(bundle) as Challenge?
            pageNo = bundle.getInt("GO_TO_PAGE", UNSET)
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )
        // Recreated with saved state, the pages are already restored; only the reminder is found
        // again so time-picker results still reach it.
        if (savedInstanceState != null) {
            // The lookup uses the simple class name, the same tag given when the reminder is added
            // below; it yields null if another page was shown.
            timePickerFragment = supportFragmentManager.findFragmentByTag(ChallengeReminderFragment::class.java.getSimpleName()) as ChallengeReminderFragment?
            return
        }
        val bundleWithData = Bundle()
        bundleWithData.putInt("CHAL_ID", challengeId)
        // The page number goes on under PAGE_NO, though it was read from GO_TO_PAGE.
        bundleWithData.putInt("PAGE_NO", pageNo)
        bundleWithData.putSerializable("CHALLENGES", challenge)
        when (pageNo) {
            2 -> {
                val pledgeFragment = TappingPledgeFragment()
                pledgeFragment.arguments = bundleWithData
                val pledgeTransaction =
                    supportFragmentManager.beginTransaction()
                pledgeTransaction.add(
                    R.id.frame_layout,
                    pledgeFragment,
                    TappingPledgeFragment::class.java.getSimpleName(),
                )
                    .commit()
            }

            3 -> {
                val inviteFragment = InviteFriendsFragment()
                inviteFragment.arguments = bundleWithData
                val transaction =
                    supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.frame_layout,
                    inviteFragment,
                    InviteFriendsFragment::class.java.getSimpleName(),
                )
                    .commit()
            }

            else -> {
                val reminderFragment = ChallengeReminderFragment()
                reminderFragment.arguments = bundleWithData
                val transaction =
                    supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.frame_layout,
                    reminderFragment,
                    ChallengeReminderFragment::class.java.getSimpleName(),
                )
                    .commit()
                timePickerFragment = reminderFragment
            }
        }
    }

    /**
     * Runs when a TimePickerDialog with this activity as its listener reports a time; the values
     * go unchanged to the reminder fragment, if one is held.
     */
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        timePickerFragment?.onTimeSet(view, hourOfDay, minute)
    }
}
