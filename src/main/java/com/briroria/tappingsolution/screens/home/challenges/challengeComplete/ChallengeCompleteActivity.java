/*
 * Shows a congratulation screen for challenge progress, choosing a completed or an in-progress
 * look from the AllChallenges passed in, listing the challenge's days in a grid and letting the
 * user share the challenge. start packs the challenge, the current day and a share image URL into
 * the intent. onCreate reads them back, creates the name provider, sets the view state, then sets
 * up the grid and its adapter. updateViewState records challengeCompleted, which trackCompletion
 * later reads to pick the analytics screen label when the user shares.
 */
package com.briroria.tappingsolution.screens.home.challenges.challengeComplete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.squareup.picasso.Picasso;

import utils.ShareHelper;
import utils.ViewSpacing;
import adapters.ChallengeSessionsAdapter;
import analytics.AppPreferences;

public class ChallengeCompleteActivity extends AppCompatActivity implements UserNameProvider.Callback {
	@BindView(R.id.completeAnimationView)
	LottieAnimationView completeAnimationView;

	@BindView(R.id.congratsHeaderTextView)
	TextView congratsHeaderTextView;

	@BindView(R.id.congratsSubheaderTextView)
	TextView congratsSubheaderTextView;

	@BindView(R.id.sessionsRecyclerView)
	RecyclerView sessionsRecyclerView;

	@BindView(R.id.bodyImageView)
	ImageView bodyImageView;

	@BindView(R.id.shareHeaderTextView)
	TextView shareHeaderTextView;

	@BindView(R.id.shareSubheaderTextView)
	TextView shareSubheaderTextView;

	@BindView(R.id.shareButton)
	Button shareButton;

	/**
	 * All three are read from intent extras in onCreate. Each keeps its field default (null or 0)
	 * when its extra is absent.
	 */
	private AllChallenges challenges;
	private int currentDay;
	private String shareImageUrl;

	private UserNameProvider userNameProvider;

	/**
	 * Set by updateViewState and read by trackCompletion. It stays false when challenges is null.
	 */
	private boolean challengeCompleted = false;

	/**
	 * Does nothing when challenges is null, leaving the layout's initial text and images in place.
	 */
	private void updateViewState() {
		if (challenges != null) {
			if (challenges.isChallengeCompleted()) {
				showCompletedState();
				challengeCompleted = true;
			} else {
				showIncompleteState();
				challengeCompleted = false;
			}
		}
	}

	public static void start(Context context, AllChallenges challenges, int currentDay, String shareImageUrl) {
		Intent intent = new Intent(context, ChallengeCompleteActivity.class);
		intent.putExtra("CURRENT_DAY", currentDay);
		intent.putExtra("ALL_CHALLENGES", challenges);
		intent.putExtra("SHARE_IMAGE", shareImageUrl);
		context.startActivity(intent);
	}

	/**
	 * Track a challenge share, tagged with the screen it was shared from
	 */
	private void trackCompletion() {
		// Chooses the screen label: the completed screen when the whole challenge is done,
		// otherwise the day or the week success screen depending on the challenge type.
		if (challengeCompleted) {
			AppPreferences.getInstance().trackChallengeShare(
					challenges.getOriginalChallengeTitle(),
					getString(R.string.no),
					getString(R.string.completed_challenge_screen));
		} else if(challenges.isDayChallenge()) {
			AppPreferences.getInstance().trackChallengeShare(
					challenges.getOriginalChallengeTitle(),
					getString(R.string.no),
					getString(R.string.success_day_screen));
		} else {
			AppPreferences.getInstance().trackChallengeShare(
					challenges.getOriginalChallengeTitle(),
					getString(R.string.no),
					getString(R.string.success_week_screen));
		}
	}

	private void showCompletedState() {
		congratsHeaderTextView.setText(String.format(MyApp.getInstance().getString(R.string.congrats_name), userNameProvider.getUserName()));
		if (challenges.isDayChallenge()) {
			congratsSubheaderTextView.setText(String.format(MyApp.getInstance().getString(R.string.day_challenge_completed), challenges.getChallengeTitle()));
		} else {
			congratsSubheaderTextView.setText(String.format(MyApp.getInstance().getString(R.string.week_challenge_completed), challenges.getChallengeTitle()));
		}
		// The share prompts are hidden only in this state. showIncompleteState leaves their
		// visibility, and the animation's, as the layout sets them.
		shareHeaderTextView.setVisibility(View.GONE);
		shareSubheaderTextView.setVisibility(View.GONE);
		// The certificate is loaded only when its URL is non-null and non-empty; otherwise
		// bodyImageView keeps its current image.
		if (challenges.getChallengeCertificateImage() != null && !challenges.getChallengeCertificateImage().isEmpty()) {
			Picasso.get().load(challenges.getChallengeCertificateImage()).into(bodyImageView);
		}
		completeAnimationView.setVisibility(View.VISIBLE);
	}

	private void showIncompleteState() {
		congratsHeaderTextView.setText(String.format(MyApp.getInstance().getString(R.string.congratulations_name), userNameProvider.getUserName()));
		congratsSubheaderTextView.setText(MyApp.getInstance().getString(R.string.you_doing_amazing));
		Picasso.get().load(shareImageUrl).into(bodyImageView);
	}

	/**
	 * Returns the grid's span count: the challenge's total days when between 1 and 4, otherwise 5
	 *
	 * @return number of items to show in the grid
	 */
	int getSpanCount() {
		if (challenges == null) {
			return 5;
		} else {
			// For example, 3 total days gives 3 columns, while 0, a negative count or 7 days all
			// fall back to 5.
			return (challenges.getTotalDays() > 0 && challenges.getTotalDays() < 5)
					? challenges.getTotalDays()
					: 5;
		}
	}

	@OnClick(R.id.closeImageView)
	public void onCloseButtonClicked() {
		// Runs the superclass back handling directly, the same as pressing back.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenges_complete);
		ButterKnife.bind(this);

		if (getIntent().hasExtra("ALL_CHALLENGES")) {
			// Read with getSerializableExtra, which matches the Serializable putExtra used in
			// start.
			challenges = (AllChallenges) getIntent().getSerializableExtra("ALL_CHALLENGES");
		}
		if (getIntent().hasExtra("CURRENT_DAY")) {
			// The -1 fallback applies only when the key exists but holds no int. With no key at
			// all, currentDay stays 0.
			currentDay = getIntent().getIntExtra("CURRENT_DAY", -1);
		}
		if (getIntent().hasExtra("SHARE_IMAGE")) {
			shareImageUrl = getIntent().getStringExtra("SHARE_IMAGE");
		}

		// Created before updateViewState because both view states read the user name from it. This
		// activity is passed in as its callback.
		userNameProvider = new UserNameProvider(this);

		updateViewState();
		// The layout must give the RecyclerView a GridLayoutManager, or this cast throws. With no
		// manager set, the span count is left unchanged.
		GridLayoutManager layoutManager = (GridLayoutManager) sessionsRecyclerView.getLayoutManager();
		if (layoutManager != null) {
			layoutManager.setSpanCount(getSpanCount());
		}
		// Bottom spacing depends on the challenge type
		int bottomSpace = challenges.isDayChallenge() ? 24 : 68;
		ViewSpacing.setSpacing(sessionsRecyclerView, null, null, null, bottomSpace);
		// The adapter gets the same challenges and currentDay values, so the grid reflects the day
		// passed to start.
		sessionsRecyclerView.setAdapter(new ChallengeSessionsAdapter(this, challenges, currentDay));
	}

	@OnClick(R.id.shareButton)
	public void onShareButtonClicked() {
		trackCompletion();
		// Records the analytics event before opening the share. The share uses the invite URL and
		// the challenge image, not shareImageUrl.
		ShareHelper.share(this, challenges.getChallengeInviteUrl(), challenges.getChallengeImage(), false);
	}

	@OnClick(R.id.shareConstraintLayout)
	public void onShareConstraintLayoutClicked() {
		// Calls the share button's handler directly rather than relaying through its click listener.
		onShareButtonClicked();
	}
}
