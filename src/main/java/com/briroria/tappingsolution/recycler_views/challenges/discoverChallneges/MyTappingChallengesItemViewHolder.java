/*
 * Binds one challenge card in a list and handles taps on it. bindMeditation casts the given
 * Meditation to AllChallenges, loads its image, shows the join count, sets the favourite icon from
 * the model, hides the status views and registers the holder as click listener on the favourite
 * button and the image. A favourite tap calls FavoriteApi to add or remove the current challenge.
 * The shared favoriteCallback then updates the favorited flag and icon and notifies
 * favoriteListener. An image tap opens ChallengesDetailActivity. bindMeditation must run before
 * any tap, since onClick reads challenge and favorited.
 */
package com.briroria.tappingsolution.recycler_views.challenges.discoverChallneges;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.screens.home.challenges.challengesDetails.ChallengesDetailActivity;
import com.squareup.picasso.Picasso;

import ef.ScreenType;

import ji.DialogUtils;

import of.FavoriteApi;

import qf.ResultCallback;

import tf.ChallengeDetailSource;
import tf.ChallengeDetailNavigator;

public class MyTappingChallengesItemViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    @BindView(R.ViewIds.itemImage)
    ImageView itemImage;
    @BindView(R.ViewIds.txtInProgress)
    TextView txtInProgress;
    @BindView(R.ViewIds.imgCertificate)
    ImageView imgCertificate;
    @BindView(R.ViewIds.txtNoJoined)
    TextView txtNoJoined;
    @BindView(R.ViewIds.favoriteButton)
    ImageView favoriteButton;
    @BindView(R.ViewIds.txtRemove)
    TextView txtRemove;
    @BindView(R.ViewIds.newBadge)
    FrameLayout newBadge;
    @BindView(R.ViewIds.progressTextView)
    TextView progressTextView;
    @BindView(R.ViewIds.progressConstraintLayout)
    ConstraintLayout progressConstraintLayout;
    @BindView(R.ViewIds.progressBarConstraintLayout)
    ConstraintLayout progressBarConstraintLayout;
    @BindView(R.ViewIds.progress100View)
    View progress100View;
    @BindView(R.ViewIds.guideline)
    Guideline guideline;
    @BindView(R.ViewIds.txtDate)
    TextView txtDate;
    @BindView(R.ViewIds.gradientView)
    View gradientView;

    /**
     * Told after a favourite change succeeds, with the challenge id, the new state and
     * favoriteType; when null nobody is told.
     */
    private ChallengeDetailNavigator favoriteListener;
    /**
     * Handed to the remove dialog; when null a txtRemove tap does nothing.
     */
    private ChallengeDetailSource removeCallback;
    private AllChallenges challenge;
    private int position = 0;
    /**
     * Current favourite state, set from the model in bindMeditation and from the server reply in
     * favoriteCallback; onClick reads it to choose remove or add.
     */
    private boolean favorited = false;
    /**
     * Passed as is to onFavoriteChanged; nothing in this class changes it from 0.
     */
    private int favoriteType = 0;
    /**
     * Set to true by bindMeditation and never reset, so after a bind the image tap takes the plain
     * start path.
     */
    private boolean bound = false;
    /**
     * Shared reply handler for favourite requests; onClick wraps it so only replies for the
     * still-bound challenge reach it.
     */
    private ResultCallback<Boolean> favoriteCallback = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean isFavorite) {
            favorited = isFavorite;
            if (favoriteButton != null) {
                int favoriteIcon = R.drawable.ic_favorite_white;
                if (isFavorite) {
                    favoriteIcon = 2131231266;
                }
                favoriteButton.setImageResource(favoriteIcon);
                favoriteButton.setEnabled(true);
                // The listener is told only when the challenge and its id exist, since the id is
                // the key it receives.
                if (favoriteListener != null && challenge != null && challenge.getChallengeId() != null) {
                    favoriteListener.onFavoriteChanged(challenge.getChallengeId(), favorited, favoriteType);
                }
            }
        }

        @Override
        public void onError(Error error) {
            if (favoriteButton != null) {
                favoriteButton.setEnabled(true);
            }
        }
    };

    public MyTappingChallengesItemViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView; every later method assumes they are set.
        ButterKnife.bind(this, itemView);
    }

    public void bindMeditation(Meditation meditation, int position, ScreenType screenType) {
        this.bound = true;
        // Throws ClassCastException if the Meditation is not an AllChallenges.
        this.challenge = (AllChallenges) meditation;
        this.position = position;
        // An empty URL skips loading, so a recycled holder keeps the image from its earlier bind.
        if (!meditation.getImageUrl().isEmpty()) {
            Picasso.get().load(meditation.getImageUrl()).e().a().into(itemImage);
        }
        // The join count is written only at 500 or more. Below that, the text is cleared.
        if (challenge.getTotalJoins() >= 500) {
            // For example 1200 joins gives "1200 joined", while 499 gives empty text.
            txtNoJoined.setText(challenge.getTotalJoins() + " joined");
        } else {
            txtNoJoined.setText("");
        }
        // Favorite is boxed: null or any value other than 1 counts as not favourited.
        if (challenge.getFavorite() != null && challenge.getFavorite() == 1) {
            favorited = true;
        } else {
            favorited = false;
        }
        setFavoriteIcon(favorited);

        //Intital setup
        newBadge.setVisibility(View.GONE);
        // Each status view is hidden on every bind, so a recycled holder shows none left over from
        // another challenge.
        txtRemove.setVisibility(View.GONE);
        txtInProgress.setVisibility(View.GONE);
        imgCertificate.setVisibility(View.GONE);
        txtDate.setVisibility(View.GONE);
        progressConstraintLayout.setVisibility(View.GONE);

        favoriteButton.setOnClickListener(this);
        itemImage.setOnClickListener(this);
    }

    /**
     * Shows the favourited or plain icon only; it does not change favorited.
     */
    public void setFavoriteIcon(boolean favorite) {
        favoriteButton.setImageResource(favorite ? 2131231266 : R.drawable.ic_favorite_white);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.ViewIds.favoriteButton:
                // Captures the challenge at tap time. If the holder is rebound before the reply
                // arrives, the reply is dropped so it cannot change the new card's flag or icon.
                final AllChallenges requested = challenge;
                ResultCallback<Boolean> requestCallback = new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isFavorite) {
                        if (requested == challenge) {
                            favoriteCallback.onSuccess(isFavorite);
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        if (requested == challenge) {
                            favoriteCallback.onError(error);
                        }
                    }
                };
                // Toggles the state: a favourited challenge is removed, otherwise it is added; the
                // 3 is passed to FavoriteApi as given.
                if (favorited) {
                    FavoriteApi.getInstance().removeFavorite(challenge.getChallengeId(), 3, requestCallback);
                } else {
                    FavoriteApi.getInstance().addFavorite(challenge.getChallengeId(), 3, requestCallback);
                }
                break;
            case R.ViewIds.itemImage:
                // Once bindMeditation has run, the plain start is used; the transition start,
                // which animates from itemImage, only runs while bound is false.
                if (bound) {
                    ChallengesDetailActivity.start(itemImage.getContext(), challenge);
                } else {
                    ChallengesDetailActivity.startWithTransition(itemView.getContext(), challenge, itemImage);
                }
                break;

            case R.ViewIds.txtRemove:
                // The dialog gets the user challenge id as a string and the position stored at
                // bind time.
                if (removeCallback != null) {
                    DialogUtils.showRemoveChallengeDialog(itemView.getContext(), removeCallback,
                            String.valueOf(challenge.getUserChallenge().getId()), position);
                }
                break;
        }
    }
}
