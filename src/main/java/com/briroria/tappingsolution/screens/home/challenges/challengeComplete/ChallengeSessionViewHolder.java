package com.briroria.tappingsolution.screens.home.challenges.challengeComplete;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;

import analytics.AppPreferences;

/**
 * One day cell in the session grid. bind must run before the update methods, because their
 * tracking uses the stored id and day number.
 */
public class ChallengeSessionViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.dayNumberTextView)
	TextView dayNumberTextView;

	@BindView(R.id.checkAnimationView)
	LottieAnimationView checkAnimationView;

	@BindView(R.id.timesChallengeCompletedFrameLayout)
	FrameLayout timesChallengeCompletedFrameLayout;

	@BindView(R.id.timesChallengeCompletedTextView)
	TextView timesChallengeCompletedTextView;

	private boolean isCompleted = false;
	private String challengeId = "";
	private int dayNumber = 0;

	public ChallengeSessionViewHolder(@NonNull View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	/**
	 * Update how the animation state displays
	 * based on its current completion state, previous completion state, and if it was completed this view
	 *
	 * @param wasCompleted If the session has been completed before
	 * @param justCompleted  If the session was completed during this view
	 */
	void updateCheckAnimation(boolean wasCompleted, boolean justCompleted) {
		// justCompleted wins over wasCompleted. The isCompleted value from bind decides whether
		// the event is tracked as a repeat or as a first completion.
		if (justCompleted) {
			checkAnimationView.setVisibility(View.VISIBLE);
			checkAnimationView.s();
			if (isCompleted) {
				AppPreferences.getInstance().trackRepeatCompletion(challengeId, dayNumber);
			} else {
				AppPreferences.getInstance().trackDayCompletion(challengeId, dayNumber);
			}
		} else {
			if (wasCompleted) {
				// Jumps to the end of the animation so a past completion shows a finished check
				// without playing it.
				checkAnimationView.setProgress(1f);
				checkAnimationView.setVisibility(View.VISIBLE);
			} else {
				checkAnimationView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Update how the times completed count displays for the item
	 *
	 * @param wasCompleted Whether this item was already completed
	 * @param totalSessionCompletions The current session completion count
	 */
	void updateTimesCompleted(boolean wasCompleted, int totalSessionCompletions) {
		// The badge appears only when wasCompleted is true and the count is 2 or more. Otherwise
		// this method hides it.
		if (wasCompleted && isRepeatCompletion(totalSessionCompletions)) {
			timesChallengeCompletedTextView.setText(String.format(MyApp.getInstance().getString(R.string.times_challenge_completed), totalSessionCompletions));
			timesChallengeCompletedFrameLayout.setVisibility(View.VISIBLE);
		} else {
			timesChallengeCompletedFrameLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Determine if this item was completed more than once
	 *
	 * @param totalSessionCompletions Session completion count
	 * @return True if the count is greater than one, false otherwise
	 */
	boolean isRepeatCompletion(int totalSessionCompletions) {
		// For example, 2 completions gives 1 and true, while 1, 0 or a negative count gives false.
		int completionsBeyondOne = totalSessionCompletions - 1;
		return completionsBeyondOne > 0;
	}

	/**
	 * The fields are stored first because updateCheckAnimation reads them for tracking.
	 */
	public void bind(String challengeId, boolean isCompleted, int dayNumber, boolean wasCompleted, boolean justCompleted, int totalSessionCompletions) {
		// Update class state
		this.challengeId = challengeId;
		this.isCompleted = isCompleted;
		this.dayNumber = dayNumber;

		dayNumberTextView.setText(Integer.toString(dayNumber));
		updateCheckAnimation(wasCompleted, justCompleted);
		updateTimesCompleted(wasCompleted, totalSessionCompletions);
	}
}
