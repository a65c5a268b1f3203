/*
 * Renders one session row in a challenge detail list and turns taps on the row or its play icon
 * into navigation. bind stores the challenge, session, navigator, position and source, then loads
 * the image, applies dark-mode colors, picks the play or lock icon and highlights the selected
 * row. onClick lets a tap through only for a free session or a subscribed user; otherwise it shows
 * the paywall. The row and play handlers then check the challenge state text to open or play the
 * session, or else show a challenge dialog. bind must run before any click.
 */
package com.briroria.tappingsolution.recycler_views.challenges.challengeDetail;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.squareup.picasso.Picasso;

import utils.DialogUtils;
import utils.FeatureFlags;

import managers.SessionManager;

import challenges.ChallengeDetailSource;
import challenges.ChallengeDetailNavigator;

import payloads.ChallengeDetailPayload;

public class ChallengesDetailItemViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.ViewIds.challengeDetailImageView)
    ImageView challengeDetailImageView;
    @BindView(R.ViewIds.txtTitle)
    TextView txtTitle;
    @BindView(R.ViewIds.txtDesc)
    TextView txtDesc;
    @BindView(R.ViewIds.chapterDurationTextView)
    TextView chapterDurationTextView;
    @BindView(R.ViewIds.llPlayIntro)
    LinearLayout llPlayIntro;
    @BindView(R.ViewIds.playImageView)
    ImageView playImageView;
    @BindView(R.ViewIds.imgTick)
    ImageView imgTick;
    @BindView(R.ViewIds.imgPlayIntro)
    ImageButton imgPlayIntro;
    @BindView(R.ViewIds.rowConstraintLayout)
    ConstraintLayout rowConstraintLayout;
    @BindView(R.ViewIds.dividerView)
    View dividerView;
    /**
     * These fields are overwritten on every bind and read by the click handlers, so a click acts
     * on the row last bound to this holder.
     */
    private ChallengeDetailNavigator navigator;
    private AllChallenges challenge;
    private ChallengeDetailSource source;
    private Session session;
    private int position=0;

    public ChallengesDetailItemViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void bind(final AllChallenges challenge, final Session session, ChallengeDetailNavigator navigator, int position, ChallengeDetailSource source, ChallengeDetailPayload payload, int positionSelected) {
        this.navigator = navigator;
        this.challenge = challenge;
        this.source = source;
        this.session = session;
        this.position=position;
        Picasso.get().load(session.sessionImage).e().a().into(challengeDetailImageView);
        // In dark mode the three text views share one silver color and the divider takes the dark
        // blue.
        if(challenge.isDarkMode()){

           int color= MyApp.getInstance().getResources().getColor(R.color.silver);
            txtTitle.setTextColor(color);
            txtDesc.setTextColor(color);
            chapterDurationTextView.setTextColor(color);
            dividerView.setBackgroundColor(MyApp.getInstance().getResources().getColor(R.color.bluePrimaryDark));

        }
        txtTitle.setText(session.challengeDay);
        txtDesc.setText(session.sessionName);
        // A sessionLength of 12 shows as "12 mins"; %s prints whatever type the field holds
        // through its string form.
        chapterDurationTextView.setText(String.format("%s mins", session.sessionLength));
        chapterDurationTextView.setVisibility(View.VISIBLE);

        // Every row hides the intro play group and shows the single play icon instead.
        llPlayIntro.setVisibility(View.GONE);
        playImageView.setVisibility(View.VISIBLE);
        int resId=0;
        // Unlocked sessions get the play icon, locked ones the lock icon
        if(FeatureFlags.isUnlocked()||challenge.isChallengeFree())
        {
            resId= 2131231431;
        }
        else
        {
            resId=2131231435;
        }
        // The icon follows the feature flag or a free challenge. Taps are gated separately in
        // onClick, on a free session or a subscription, so the icon shown and the click outcome
        // use different checks.
        playImageView.setImageResource(resId);
        // The row and the icon share this holder as listener, and onClick tells them apart by view
        // id.
        rowConstraintLayout.setOnClickListener(this);
        playImageView.setOnClickListener(this);


        // Only a sessionCompleted of exactly 1 shows the tick; any other value hides it.
        if (session.sessionCompleted == 1) {
            imgTick.setVisibility(View.VISIBLE);
        } else {
            imgTick.setVisibility(View.GONE);
        }

        // With positionSelected at -1, no row is highlighted. Otherwise only the matching position
        // gets the light background. For example, positionSelected 2 highlights position 2 and
        // sets every other row to transparent, which also resets recycled rows.
        if(positionSelected!=-1&&positionSelected==position) {
            rowConstraintLayout.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.chapters_progress_background_white));
        } else {
            rowConstraintLayout.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public void onClick(View view) {
        // A view id matching neither case is ignored.
        switch (view.getId()){
            case R.ViewIds.rowConstraintLayout:

                if(session.isFree()||SessionManager.getInstance().isSubscribed())
                {
                    handleRowClick();
                }
                else
                {
                    navigator.showPaywall();
                }

                break;
            case R.ViewIds.playImageView:

                if(session.isFree()||SessionManager.getInstance().isSubscribed())
                {
                    handlePlayClick();
                }
                else
                {
                    navigator.showPaywall();
                }
                break;
        }
    }

    /**
     * Plays the session only when the challenge state equals one of three start, continue or
     * rejoin labels, ignoring case. A null state or any other text shows the challenge dialog,
     * passing the challenge id as a string.
     */
    private void handlePlayClick() {

        if (challenge.getUserChallenge().getChallengeState() != null && (challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Start the Challenge") || challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Continue the challenge") || challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Join the challenge again"))) {
            navigator.playSession(position, session, true);
        } else {

            DialogUtils.showChallengeDialog(itemView.getContext(), source, String.valueOf(challenge.getChallengeId()));
        }

    }

    /**
     * Applies the same state check as handlePlayClick, but opens the session instead of playing
     * it. Both pass true as the third argument to the navigator.
     */
    private void handleRowClick() {

        if (challenge.getUserChallenge().getChallengeState() != null && (challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Start the Challenge") || challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Continue the challenge") || challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Join the challenge again"))) {
            navigator.openSession(position, session, true);
        }
        else {
            DialogUtils.showChallengeDialog(itemView.getContext(), source, String.valueOf(challenge.getChallengeId()));

        }

    }
}
